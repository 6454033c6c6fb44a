/*
 * Holds a plugin's name, version, type and class name, and loads that class from a file on disk.
 * Each load call stores a fresh class loader, which unload clears.
 */
package org.lorvatix.plugin;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Plugin {
    private String name;
    private String version;
    private URLClassLoader loader;
    private String className;
    private String type;
    private File path;
    
    public Plugin(String name, String version, String type, String className, File path) {
        this.name = name;
        this.version = version;
        this.className = className;
        this.type = type;
        this.path = path;
    }
    
    public Class<?> load() throws ClassNotFoundException {
        try {
            // URLClassLoader treats a URL not ending in '/' as a JAR, so path is read as an
            // archive unless its absolute path ends with a slash.
            loader = new URLClassLoader(new URL[]{new URL("file", null, this.path.getAbsolutePath())});
        } catch (MalformedURLException ex) {
            Logger.getLogger(Plugin.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The new loader asks its parent loader before searching path.
        return loader.loadClass(this.className);
    }
    
    public void unload() {
        // Only this reference is dropped; the loader is not closed here.
        loader = null;
    }
    
    public String getName() {
        return this.name;
    }
    
    public String getVersion() {
        return this.version;
    }
    
    public String getType() {
        return this.type;
    }
}
