// Stand-in for Minecraft's resource manager: reads the mods' assets and data from the classpath.
package net.minecraft.server.packs.resources;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import net.minecraft.resources.ResourceLocation;

public final class ResourceManager {
    private ResourceManager() {
    }

    /**
     * Throws when the file is absent, where Minecraft's resource manager returns an empty
     * Optional.
     */
    public static URL getResource(String root, ResourceLocation id) {
        URL url = ResourceManager.class.getResource("/" + root + "/" + id.getNamespace() + "/" + id.getPath());
        if (url == null) {
            throw new IllegalStateException("Missing resource: " + root + "/" + id.getNamespace() + "/" + id.getPath());
        }
        return url;
    }

    public static JsonObject readJson(String root, ResourceLocation id) {
        try (Reader reader = new InputStreamReader(getResource(root, id).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Unreadable resource: " + id, e);
        }
    }
}
