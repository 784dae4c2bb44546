/*
 * Four string key constants naming title, landing URL, image and icon fields.
 */
package com.evvalio.youtube.client.rymes;

public interface ImmobiAddProperties {
    String TITLE = "title";
    String LANDING_URL = "landingURL";
    String IMAGE_URL = "url";
    String IMAGE_HDPI = "icon";
}
