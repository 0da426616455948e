// Stand-in for the Gitea release server, which cannot be had here: it answers the latest release of
// the repository that gitea_base_url names, in Gitea's JSON shape, from releases seeded by
// stubs/seed.json, and refuses a request without the seeded access token.
package standin;

import com.fasterxml.jackson.databind.JsonNode;

import java.time.Instant;
import java.util.List;
import java.util.Map;

public class ReleaseServerStandIn extends JsonServer {
    @Override
    Object answer(String method, String path, Map<String, List<String>> query, JsonNode body) {
        if (!method.equals("GET") || !path.equals("releases/latest")
                || !query.getOrDefault("access_token", List.of()).contains(data.path("releaseAccessToken").asText())) {
            return null;
        }
        JsonNode latest = null;
        // Unlike Gitea, drafts and prereleases are not skipped in picking the latest.
        for (JsonNode release : data.path("releases")) {
            if (latest == null || release.path("created_at").asText().compareTo(latest.path("created_at").asText()) > 0) {
                latest = release;
            }
        }
        return latest;
    }

    /** Publishes a release now, with one asset to download from the address given. */
    public synchronized void publish(String name, String downloadUrl) {
        data.withArray("releases").addObject().put("name", name).put("tag_name", name)
                .put("created_at", Instant.now().toString())
                .putArray("assets").addObject().put("name", name + ".apk").put("browser_download_url", downloadUrl);
    }
}
