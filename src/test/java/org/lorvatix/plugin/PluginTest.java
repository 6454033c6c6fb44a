/*
 * Compiles a one-line class with the system Java compiler, packs the class file into a JAR, and
 * checks what Plugin.load gives for it. Loading the class twice must give two distinct Class
 * objects. Loading a name that the JAR lacks must throw ClassNotFoundException.
 */
package org.lorvatix.plugin;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.tools.ToolProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PluginTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void loadsTheNamedClassFromItsJarThroughANewLoaderEachTime() throws Exception {
        File dir = tmp.getRoot();
        File source = new File(dir, "Hello.java");
        Files.writeString(source.toPath(), "public class Hello {}");
        // A return of 0 means success, and with no -d option the compiler writes Hello.class
        // beside its source.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, source.getPath()));
        File jar = new File(dir, "hello.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // The entry sits at the JAR root because Hello is in the default package.
            out.putNextEntry(new JarEntry("Hello.class"));
            out.write(Files.readAllBytes(new File(dir, "Hello.class").toPath()));
        }
        Plugin plugin = new Plugin("hello", "1.0", "test", "Hello", jar);
        Class<?> hello = plugin.load();
        assertEquals("Hello", hello.getName());
        // The same name giving a different Class object means each load defined the class in a
        // separate loader.
        assertNotSame(hello, plugin.load());
        assertThrows(ClassNotFoundException.class, new Plugin("hello", "1.0", "test", "Missing", jar)::load);
    }
}
