package com.example.utopiainventorymanagement.model.gitea;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A release on the Gitea server, such as the latest one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Release {
    private String name;
    private List<Asset> assets;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * No getter: the list is read only through getDownloadUrl.
     */
    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    /**
     * The download address of the release's first asset, or null when it has none.
     */
    public String getDownloadUrl() {
        // Only the first asset counts; a null or empty list gives null.
        return assets == null || assets.isEmpty() ? null : assets.get(0).browserDownloadUrl;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Asset {
        /**
         * The JSON key is snake_case; the annotation also lets Jackson fill this private field,
         * which has no setter.
         */
        @JsonProperty("browser_download_url")
        private String browserDownloadUrl;
    }
}
