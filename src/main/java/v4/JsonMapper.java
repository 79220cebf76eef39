package v4;

import com.google.gson.GsonBuilder;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberPolicy;
import com.google.gson.TypeAdapterFactory;

import java.util.List;
import java.util.Map;

import jsoninternal.FieldExclusion;

/**
 * The JSON converter the app's component builds from Gson's settings; the factory lists hold
 * the registered adapter factories (the hierarchy ones and the combined list follow from them).
 */
public final class JsonMapper extends JsonConverter {
    public static final FormatOption DEFAULT_FORMAT = new FormatOption(LongSerializationPolicy.DEFAULT);
    public static final NumberPolicy DEFAULT_OBJECT_NUMBERS = ToNumberPolicy.DOUBLE::readNumber;
    public static final NumberPolicy DEFAULT_NUMBERS = ToNumberPolicy.LAZILY_PARSED_NUMBER::readNumber;

    public JsonMapper(FieldExclusion exclusion, NamingStrategy namingStrategy, Map instanceCreators, FormatOption format,
            List factories, List hierarchyFactories, List allFactories, NumberPolicy objectNumbers, NumberPolicy numbers, List reflectionFilters) {
        super(builder(namingStrategy, format, factories, objectNumbers, numbers).create());
    }

    private static GsonBuilder builder(NamingStrategy namingStrategy, FormatOption format, List<TypeAdapterFactory> factories,
            NumberPolicy objectNumbers, NumberPolicy numbers) {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(namingStrategy).setLongSerializationPolicy(format.policy)
                .setObjectToNumberStrategy(objectNumbers).setNumberToNumberStrategy(numbers);
        for (TypeAdapterFactory factory : factories) {
            builder.registerTypeAdapterFactory(factory);
        }
        return builder;
    }
}
