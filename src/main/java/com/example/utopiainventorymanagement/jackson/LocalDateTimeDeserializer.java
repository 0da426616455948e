/*
 * Turns a JSON value into a LocalDateTime by reading it as text and parsing it with the
 * DateTimeUtils seconds pattern. LocalDateTimeSerializer writes the same pattern, so values
 * round-trip between the two.
 */
package com.example.utopiainventorymanagement.jackson;

import com.example.utopiainventorymanagement.utils.DateTimeUtils;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class LocalDateTimeDeserializer extends StdDeserializer< LocalDateTime > {

    private static final long serialVersionUID = 1L;

    public LocalDateTimeDeserializer() {
        super( LocalDateTime.class );
    }

    @Override
    public LocalDateTime deserialize( JsonParser jsonparser, DeserializationContext context )
        throws IOException, JsonProcessingException {

        // Reading the tree consumes the whole value, and asText gives its text form; text that
        // does not match the pattern makes LocalDateTime.parse throw DateTimeParseException out of
        // deserialize.
        JsonNode             node     = jsonparser.getCodec().readTree( jsonparser );
        String               valueStr = node.asText();
        DateTimeFormatter    formatter= DateTimeFormatter.ofPattern( DateTimeUtils.HTML5_DATETIME_INPUT_FORMAT_WITH_SECONDS );

        return LocalDateTime.parse( valueStr, formatter );

    }

}
