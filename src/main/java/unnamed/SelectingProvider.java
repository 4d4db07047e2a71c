/*
 * Returns one of two component providers' results, chosen by the format in the selector config. A
 * format whose mapped case is 1 selects the primary component, and every other value selects the
 * fallback. Only the chosen provider is asked for its value.
 */
package unnamed;

public final class SelectingProvider implements ValueFactory {
    public final ValueProvider<TypedComponent<ComponentRequest, ComponentParams, PrimaryResult>> primaryProvider;
    public final ValueProvider<TypedComponent<ComponentRequest, ComponentParams, FallbackResult>> fallbackProvider;
    public final ValueProvider<SelectorConfig> selectorProvider;

    public SelectingProvider(ValueProvider<TypedComponent<ComponentRequest,ComponentParams,PrimaryResult>> primaryProvider, ValueProvider<TypedComponent<ComponentRequest,ComponentParams,FallbackResult>> fallbackProvider, ValueProvider<SelectorConfig> selectorProvider) {
        this.primaryProvider = primaryProvider;
        this.fallbackProvider = fallbackProvider;
        this.selectorProvider = selectorProvider;
    }

    @Override
    public final Object get() {
        SelectorConfig selector = selectorProvider.get();
        ProvidedComponent result;
        // The index is the format value minus one, so a value of 0 or less, or one past the
        // array's length, throws ArrayIndexOutOfBoundsException. A slot holding 0 takes the
        // default branch.
        switch (EnumOrdinalMapping.ordinals[selector.format.value-1]){
            case 1:
                result = primaryProvider.get();
                break;
            default:
                result = fallbackProvider.get();
                break;
        }

        Checks.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }
}
