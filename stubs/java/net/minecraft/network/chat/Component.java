// Stand-in for Minecraft's Component: literal or translated text; getString resolves keys via assets/*/lang/en_us.json.
package net.minecraft.network.chat;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

public class Component {
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;
    private final boolean translate;

    private Component(String text, Object[] args, boolean translate) {
        this.text = text;
        this.args = args;
        this.translate = translate;
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], false);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, true);
    }

    public String getString() {
        if (!translate) return text;
        String pattern = language().get(text);
        if (pattern == null) return text;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(pattern, shown);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            Map<String, String> map = new HashMap<>();
            try {
                ClassLoader loader = Component.class.getClassLoader();
                Set<String> files = new HashSet<>();
                for (URL root : Collections.list(loader.getResources("assets"))) {
                    langFiles(root).forEach(files::add);
                }
                for (String file : files) {
                    for (URL url : Collections.list(loader.getResources(file))) {
                        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                                map.put(e.getKey(), e.getValue().getAsString());
                            }
                        }
                    }
                }
            } catch (IOException | URISyntaxException e) {
                throw new IllegalStateException(e);
            }
            language = map;
        }
        return language;
    }

    private static Stream<String> langFiles(URL root) throws IOException, URISyntaxException {
        Stream<String> namespaces;
        if (root.getProtocol().equals("jar")) {
            namespaces = ((JarURLConnection) root.openConnection()).getJarFile().stream()
                    .map(e -> e.getName()).filter(n -> n.matches("assets/[^/]+/lang/en_us\\.json"))
                    .map(n -> n.split("/")[1]);
        } else {
            try (Stream<Path> dirs = Files.list(Path.of(root.toURI()))) {
                namespaces = dirs.map(p -> p.getFileName().toString()).toList().stream();
            }
        }
        return namespaces.map(ns -> "assets/" + ns + "/lang/en_us.json");
    }
}
