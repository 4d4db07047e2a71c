package unnamed;

public final class ArgumentChecks {
    public static void checkEntryNotNull(Object key, Object value) {
        if(key==null) {
            String s = String.valueOf(value);
            String s2 = "null key in entry: null=".concat(s);
            throw new NullPointerException(s2);
        }

        if(value==null){
            String s = String.valueOf(key);
            String s2 = "null value in entry: ".concat(s);
            throw new NullPointerException(s2+"=null");
        }
    }

    /**
     * @return the specified number if it is non-negative.
     *
     * @throws IllegalArgumentException if {@code number} is negative.
     */
    public static int checkNonNegative(int number, String name) {
        if(number<0){
            String s2 = String.valueOf(name);
            String s3 = " cannot be negative but was: ";
            throw new IllegalArgumentException(new StringBuilder(40+ s2.length()).append(s2).append(s3).append(number).toString());
        }

        return number;
    }
}
