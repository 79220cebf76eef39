package jsonsql;

import com.google.gson.internal.sql.SqlTypesSupport;

/**
 * Whether java.sql date types are present for Gson.
 */
public final class SqlTypes {
    public static final boolean supported = SqlTypesSupport.SUPPORTS_SQL_TYPES;
}
