package unnamed;

public final class ArgumentChecks {
    public static void checkEntryNotNull(Object key, Object value) {
        if(key==null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }

        if(value==null){
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
    }

    /**
     * @return the specified number if it is non-negative.
     *
     * @throws IllegalArgumentException if {@code number} is negative.
     */
    public static int checkNonNegative(int number, String name) {
        if(number<0){
            throw new IllegalArgumentException(name + " cannot be negative but was: " + number);
        }

        return number;
    }
}
