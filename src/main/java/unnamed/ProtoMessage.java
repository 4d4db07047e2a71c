/*
 * Subclasses register one default instance per class in a shared map, and each builder and parser
 * keeps the default instance it was made with. MethodKind numbers the dynamicMethod requests from
 * 1 to 7.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Base of the generated messages: each answers the calls of {@link MethodKind} in dynamicMethod. */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B extends ProtoMessage.MessageBuilder<M, B>> {
    /**
     * A ConcurrentHashMap, so threads may register and read at the same time; registering a class
     * a second time replaces its earlier instance.
     */
    public static final Map<Class<?>, ProtoMessage<?, ?>> defaultInstances = new ConcurrentHashMap<>();

    public static <T extends ProtoMessage<?, ?>> void registerDefaultInstance(Class<T> type, T instance) {
        // ConcurrentHashMap rejects nulls, so a null type or instance throws NullPointerException.
        defaultInstances.put(type, instance);
    }

    public static Object newMessageInfo(ProtoMessage<?, ?> defaultInstance, String info, Object[] objects) {
        // Packs the three arguments, in order, into a new array; info is stored as given and not
        // parsed.
        return new Object[]{defaultInstance, info, objects};
    }

    public abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    public static final class MethodKind {
        public static final int GET_INITIALIZED = 1;
        public static final int SET_INITIALIZED = 2;
        public static final int BUILD_MESSAGE_INFO = 3;
        public static final int NEW_INSTANCE = 4;
        public static final int NEW_BUILDER = 5;
        public static final int GET_DEFAULT_INSTANCE = 6;
        public static final int GET_PARSER = 7;

        public static int[] values() {
            // Returns a new array on each call, in numeric order from 1 to 7, so a caller may
            // change it without affecting others.
            return new int[]{GET_INITIALIZED, SET_INITIALIZED, BUILD_MESSAGE_INFO, NEW_INSTANCE, NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER};
        }
    }

    public static class MessageBuilder<M extends ProtoMessage<M, B>, B extends MessageBuilder<M, B>> {
        public final M defaultInstance;

        public MessageBuilder(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }

    public static final class DefaultParser<M extends ProtoMessage<M, ?>> implements MessageParser<M> {
        public final M defaultInstance;

        public DefaultParser(M defaultInstance) {
            this.defaultInstance = defaultInstance;
        }
    }
}
