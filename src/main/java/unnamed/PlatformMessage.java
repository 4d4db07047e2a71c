/*
 * Protobuf-style message with name, label, versionInfo and platform fields, whose generic
 * operations all go through dynamicMethod. The static block creates the shared default instance
 * and registers it with ProtoMessage when the class loads. dynamicMethod returns new instances,
 * builders, schema info, the default instance and a lazily created parser. Platform maps wire
 * numbers to constants, and PlatformVerifier uses it to accept only known numbers.
 */
package unnamed;

public final class PlatformMessage extends ProtoMessage<PlatformMessage, PlatformMessage.Builder> implements ProtoMessageOrBuilder {
    public static final PlatformMessage DEFAULT_INSTANCE;
    public int bitField;
    public String name = "";
    public String label = "";
    public VersionInfo versionInfo;
    public int platform;

    public static volatile MessageParser<PlatformMessage> parser;

    static {
        PlatformMessage message = new PlatformMessage();
        DEFAULT_INSTANCE = message;
        ProtoMessage.registerDefaultInstance(PlatformMessage.class, message);
    }

    public static PlatformMessage getDefaultInstance(){
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // The method kind is mapped through EnumOrdinalMap, so a method equal to
        // MethodKind.GET_PARSER reads slot GET_PARSER minus one, finds 5, and returns the parser.
        // A slot left at zero matches no case and ends in UnsupportedOperationException.
        switch (EnumOrdinalMap.ordinalMap[method-1]){
            case 1: return new PlatformMessage();
            // The EnumOrdinalMap argument is ignored by this Builder constructor, so passing null
            // is fine.
            case 2: return new PlatformMessage.Builder(null);
            case 3: {
                Object[] os = new Object[]{"", "", PlatformMessage.Platform.getVerifier(), "", "", ""};
                return ProtoMessage.newMessageInfo(DEFAULT_INSTANCE,"", os);
            }
            case 4: return DEFAULT_INSTANCE;
            // The volatile field is read again inside the class lock, so threads that race here
            // create only one DefaultParser.
            case 5: {
                MessageParser<PlatformMessage> parser = PlatformMessage.parser;
                if(parser==null) {
                    synchronized (PlatformMessage.class) {
                        parser = PlatformMessage.parser;
                        if(parser == null) {
                            parser = new ProtoMessage.DefaultParser<>(DEFAULT_INSTANCE);
                            PlatformMessage.parser = parser;
                        }
                    }
                }

                return parser;
            }
            // Returns 1 for every instance, so this message always reports itself as initialized.
            case 6: return (byte)1;
            // There is no initialized state to record, so this returns null.
            case 7: return null;
        }
        throw new UnsupportedOperationException();
    }

    public static final class Builder extends ProtoMessage.MessageBuilder<PlatformMessage, PlatformMessage.Builder> implements ProtoMessageOrBuilder {
        public Builder(){
            super(PlatformMessage.getDefaultInstance());
        }

        /**
         * Only delegates to the no-argument constructor and ignores its argument.
         */
        public Builder(EnumOrdinalMap switchMap){
            this();
        }
    }

    public enum Platform implements NumberedEnum {
        PLATFORM_UNSPECIFIED(0),
        IOS(1),
        ANDROID(2);
        
        public final int number;

        private Platform(int number){
            this.number = number;
        }

        @Override
        public final int getNumber() {
            return number;
        }

        @Override
        public final String toString() {
            // Includes the identity hash as well as the number and the name, so the text differs
            // between two runs and cannot be parsed back into a constant.
            return "<" + Platform.class.getName() + '@' + Integer.toHexString(System.identityHashCode(this)) + " number=" + this.number + " name=" + this.name() + '>';
        }

        /**
         * Unknown numbers return null instead of throwing, so forNumber(3) is null.
         */
        public static Platform forNumber(int value) {
            switch (value) {
                case 0: return PLATFORM_UNSPECIFIED;
                case 1: return IOS;
                case 2: return ANDROID;
                default:
                    return null;
            }
        }

        public static EnumVerifier getVerifier() {
            return PlatformVerifier.verifier;
        }
    }
}
