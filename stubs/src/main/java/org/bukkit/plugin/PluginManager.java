// Bukkit API stand-in
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager {
    final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, org.bukkit.plugin.java.JavaPlugin plugin) {
        for (Method m : listener.getClass().getMethods()) {
            if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
        }
    }

    /**
     * Runs handlers in registration order, ignoring priority and ignoreCancelled, unlike Bukkit.
     */
    public void callEvent(Event event) throws Exception {
        for (var h : handlers.entrySet()) {
            if (h.getKey().getParameterTypes()[0].isInstance(event)) h.getKey().invoke(h.getValue(), event);
        }
    }
}
