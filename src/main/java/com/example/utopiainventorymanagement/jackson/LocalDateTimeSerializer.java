/*
 * Writes a LocalDateTime as a JSON string in the DateTimeUtils seconds pattern, the same pattern
 * LocalDateTimeDeserializer parses, so values written here can be read back by it.
 */
package com.example.utopiainventorymanagement.jackson;

import com.example.utopiainventorymanagement.utils.DateTimeUtils;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;
import java.time.LocalDateTime;

public class LocalDateTimeSerializer extends StdSerializer< LocalDateTime > {

    private static final long serialVersionUID = 1L;

    public LocalDateTimeSerializer() {
        super( LocalDateTime.class );
    }

    @Override
    public void serialize( LocalDateTime value, JsonGenerator generator, SerializerProvider provider )
        throws IOException {

        generator.writeString( DateTimeUtils.getFormattedDateTimeString( value, DateTimeUtils.HTML5_DATETIME_INPUT_FORMAT_WITH_SECONDS ) );

    }

}
