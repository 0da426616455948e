// Stand-in for the company's WMS REST backend, which cannot be had here: it answers the paths that
// the app's http clients build on api_base_url, from state seeded by stubs/seed.json.
package standin;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.BooleanNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class WmsBackendStandIn extends JsonServer {
    private static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private Map<String, List<String>> query;

    @Override
    Object answer(String method, String path, Map<String, List<String>> query, JsonNode body) {
        this.query = query;
        String[] parts = path.split("/", 2);
        String call = parts[0] + " " + method + " " + (parts.length > 1 ? parts[1] : "");
        String last = path.substring(path.lastIndexOf('/') + 1);

        if (call.equals("user-authentication POST authenticate-user")) {
            JsonNode user = find("users", "username", param("username"));
            return BooleanNode.valueOf(user != null && user.path("password").asText().equals(param("password"))
                    && texts(user.path("rights")).containsAll(query.getOrDefault("roles", List.of())));
        } else if (call.startsWith("position-rights GET comma-separated-by-username/")) {
            JsonNode user = find("users", "username", last);
            return user == null ? null : String.join(",", texts(user.path("rights")));
        } else if (call.equals("wms-app-config GET user-warehouse")) {
            JsonNode user = find("users", "username", param("username"));
            return user == null ? null : MAPPER.createObjectNode()
                    .put("username", user.path("username").asText()).set("warehouseCode", user.path("warehouseCode"));
        } else if (call.equals("wms-app-config POST user-warehouse/edit")) {
            ObjectNode user = find("users", "username", body.path("username").asText());
            if (user == null) {
                return null;
            }
            user.set("warehouseCode", body.path("warehouseCode"));
            return body;
        } else if (call.equals("wms-location GET by-type")) {
            return where("locations", "type", "type");
        } else if (call.equals("ucode-barcode GET serials")) {
            return where("barcodes", "serial", "serials");
        } else if (call.startsWith("ucode-barcode GET ")) {
            return find("barcodes", "serial", last);
        } else if (call.equals("ucode-barcode-collection POST edit")) {
            return createCollection(param("parent-serial"), body.path("dataList"));
        } else if (call.equals("ucode-barcode-collection GET serial")) {
            ArrayNode collections = MAPPER.createArrayNode();
            where("collections", "serial", "serials").forEach(collection -> collections.add(withConfigurations(collection)));
            return collections;
        } else if (call.startsWith("ucode-barcode-collection GET serial/") && !last.isEmpty()) {
            ObjectNode collection = find("collections", "serial", last);
            return collection == null ? MAPPER.createObjectNode().put("id", 0).set("items", MAPPER.createArrayNode())
                    : withConfigurations(collection);
        } else if (call.startsWith("ucode-barcode-collection GET ")) {
            ObjectNode collection = find("collections", "id", last);
            return collection == null ? null : withConfigurations(collection);
        } else if (call.equals("item-configuration GET search")) {
            ArrayNode found = MAPPER.createArrayNode();
            for (JsonNode configuration : data.path("itemConfigurations")) {
                if (matches(configuration, "itemLookupCode", "term") || matches(configuration, "sku", "term")
                        || matches(configuration, "itemLookupCode", "item-lookup-code") || matches(configuration, "itemId", "item-id")) {
                    found.add(configuration);
                }
            }
            return found;
        } else if (call.equals("ucode-barcode-inventory-summary GET by-location")) {
            if (!isLocation(param("location-code"))) {
                return null;
            }
            // like a backend that leaves empty lists out of its JSON
            ArrayNode summaries = where("inventorySummaries", "location_barcode", "location-code");
            return summaries.isEmpty() ? MAPPER.createObjectNode() : MAPPER.createObjectNode().set("inventory_summaries", summaries);
        } else if (call.equals("ucode-barcode-inventory-summary POST edit")) {
            for (JsonNode summary : body.path("inventory_summaries")) {
                if (!isLocation(summary.path("location_barcode").asText())) {
                    return null;
                }
            }
            for (JsonNode summary : body.path("inventory_summaries")) {
                place((ObjectNode) summary.deepCopy());
            }
            return body;
        } else if (call.equals("ucode-barcode-inventory-summary POST move-inventory")) {
            if (!isLocation(param("new-location-code"))) {
                return null;
            }
            for (String code : query.getOrDefault("inventory-codes", List.of())) {
                ObjectNode summary = summary(code, param("old-location-code"));
                if (summary != null) {
                    remove("inventorySummaries", summary);
                    place(summary.put("location_barcode", param("new-location-code")));
                }
            }
            return BooleanNode.TRUE;
        } else if (call.startsWith("cosmos-container-delivery-order GET by-appointment/")) {
            query.put("appointment-id", List.of(last));
            return where("deliveryOrders", "appointmentId", "appointment-id");
        } else if (call.equals("cosmos-container-delivery-order GET items")) {
            return where("deliveryOrderItems", "deliveryOrderId", "delivery-order-ids");
        } else if (call.equals("cosmos-inbound-shipment-box-label-print GET find")) {
            return where("boxLabelPrints", "marketplace", "marketplace", "shipment_id", "shipment-ids");
        } else if (call.equals("cosmos-product GET find")) {
            return where("products", "marketplace", "marketplace", "sku", "sku", "modelNumber", "model-number",
                    "sku", "skus", "modelNumber", "model-numbers", "isActive", "is-active");
        } else if (call.equals("cosmos-inbound-shipment POST verifications/edit")) {
            data.withArray("verifications").addAll((ArrayNode) body.path("verifications"));
            return BooleanNode.TRUE;
        }
        return null;
    }

    /** The verifications that the app has posted. */
    public synchronized List<JsonNode> verifications() {
        List<JsonNode> verifications = new ArrayList<>();
        data.path("verifications").forEach(verifications::add);
        return verifications;
    }

    /**
     * Creates a pallet under the parent serial with an item for each posted item data, and marks
     * the parent's barcode as assigned to it. A serial that is unknown or assigned already is refused.
     */
    private JsonNode createCollection(String parentSerial, JsonNode dataList) {
        ObjectNode barcode = find("barcodes", "serial", parentSerial);
        if (barcode == null || barcode.hasNonNull("parentDocumentId")) {
            return null;
        }
        ArrayNode collections = data.withArray("collections");
        long id = collections.size() + 1;
        ObjectNode collection = collections.addObject().put("id", id).put("serial", parentSerial)
                .put("dateTimeCreated", LocalDateTime.now().format(DATE_TIME));
        ArrayNode items = collection.putArray("items");
        for (JsonNode itemData : dataList) {
            collection.put("createdBy", itemData.path("created_by").asText());
            items.addObject().put("id", items.size() + 1).put("collectionId", id).put("parentUcode", parentSerial)
                    .put("childUcode", itemData.path("child_serial").asText())
                    .put("itemConfigId", itemData.path("config_id").asLong())
                    .put("quantity", itemData.path("quantity").asDouble())
                    .put("createdBy", itemData.path("created_by").asText());
        }
        barcode.put("parentDocumentType", "UcodeBarcodeCollection").put("parentDocumentId", id);
        return withConfigurations(collection);
    }

    /** A copy of the collection whose items hold their configurations. */
    private JsonNode withConfigurations(JsonNode collection) {
        JsonNode copy = collection.deepCopy();
        for (JsonNode item : copy.path("items")) {
            ((ObjectNode) item).set("itemConfiguration", find("itemConfigurations", "id", item.path("itemConfigId").asText()));
        }
        return copy;
    }

    /** Stores a summary, adding its quantity to the one for the same barcode at the same location. */
    private void place(ObjectNode summary) {
        ObjectNode existing = summary(summary.path("inventory_barcode").asText(), summary.path("location_barcode").asText());
        if (existing == null) {
            data.withArray("inventorySummaries").add(summary);
        } else {
            existing.put("quantity", existing.path("quantity").asDouble() + summary.path("quantity").asDouble());
        }
    }

    private boolean isLocation(String code) {
        return find("locations", "code", code) != null;
    }

    private ObjectNode summary(String barcode, String location) {
        for (JsonNode summary : data.path("inventorySummaries")) {
            if (summary.path("inventory_barcode").asText().equals(barcode) && summary.path("location_barcode").asText().equals(location)) {
                return (ObjectNode) summary;
            }
        }
        return null;
    }

    private void remove(String collection, JsonNode row) {
        for (Iterator<JsonNode> rows = data.withArray(collection).iterator(); rows.hasNext(); ) {
            if (rows.next() == row) {
                rows.remove();
            }
        }
    }

    private ObjectNode find(String collection, String field, String value) {
        for (JsonNode row : data.path(collection)) {
            if (row.path(field).asText().equals(value)) {
                return (ObjectNode) row;
            }
        }
        return null;
    }

    /**
     * The rows of a collection that pass every filter: pairs of a field and the query parameter
     * whose values it must be among, where the request has that parameter.
     */
    private ArrayNode where(String collection, String... fieldsAndParameters) {
        ArrayNode found = MAPPER.createArrayNode();
        rows:
        for (JsonNode row : data.path(collection)) {
            for (int i = 0; i < fieldsAndParameters.length; i += 2) {
                if (query.containsKey(fieldsAndParameters[i + 1]) && !matches(row, fieldsAndParameters[i], fieldsAndParameters[i + 1])) {
                    continue rows;
                }
            }
            found.add(row);
        }
        return found;
    }

    private boolean matches(JsonNode row, String field, String parameter) {
        return query.getOrDefault(parameter, List.of()).stream().anyMatch(row.path(field).asText()::equalsIgnoreCase);
    }

    private String param(String name) {
        List<String> values = query.get(name);
        return values == null ? null : values.get(0);
    }

    private static List<String> texts(JsonNode array) {
        List<String> texts = new ArrayList<>();
        array.forEach(text -> texts.add(text.asText()));
        return texts;
    }
}
