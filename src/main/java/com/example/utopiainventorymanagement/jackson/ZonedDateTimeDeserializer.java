/*
 * Jackson deserializer that turns a JSON value into a ZonedDateTime by reading its text and
 * parsing it with the ISO date-time format.
 */
package com.example.utopiainventorymanagement.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class ZonedDateTimeDeserializer extends StdDeserializer< ZonedDateTime > {

    private static final long serialVersionUID = 1L;

    public ZonedDateTimeDeserializer() {
        super( ZonedDateTime.class );
    }

    @Override
    public ZonedDateTime deserialize( JsonParser jsonparser, DeserializationContext context )
        throws IOException, JsonProcessingException {

        // Reads the value as a tree node and takes asText, so a numeric token becomes digits and a
        // JSON null becomes the text null, and both then fail to parse.
        JsonNode             node     = jsonparser.getCodec().readTree( jsonparser );
        String               valueStr = node.asText();
        DateTimeFormatter    formatter= DateTimeFormatter.ISO_DATE_TIME;

        // ISO_DATE_TIME needs a date and a time. For a ZonedDateTime the text must also carry an
        // offset or a zone id, so a plain local date-time makes parse throw
        // DateTimeParseException.
        return ZonedDateTime.parse( valueStr, formatter );

    }

}
