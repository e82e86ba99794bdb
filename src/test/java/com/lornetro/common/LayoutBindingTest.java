/*
 * Walks the compiled classes directory for every generated binding class and calls each one's
 * static inflate(LayoutInflater) reflectively through a themed inflater. All failures collect into
 * one message, so a single run lists every layout that breaks, each with its root cause. A second
 * test checks that a library's app_name resource and the app's own resolve to one id with the
 * expected value.
 */
package com.lornetro.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every layout that a binding class of the build binds inflates through it: each bound view with
 * its class, and the nested bindings of the included layouts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // The path is relative to the working directory the tests run in.
        Path classes = Paths.get("build/app/target/classes");
        List<String> bindings;
        try (Stream<Path> files = Files.walk(classes)) {
            // Turns each relative path into a class name by replacing the separators. The filter
            // assumes '/' separators and finds nothing where the path separator differs.
            bindings = files.map(f -> classes.relativize(f).toString())
                    .filter(f -> f.contains("/databinding/") && f.endsWith("Binding.class"))
                    .map(f -> f.replace('/', '.').replace(".class", ""))
                    .collect(Collectors.toList());
        }
        // The lower bound stops a wrong path or an empty build from passing with nothing checked.
        assertTrue(bindings.size() > 200);
        // The themed wrapper lets layouts resolve attributes of the app theme while they inflate.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        StringBuilder failed = new StringBuilder();
        for (String binding : bindings) {
            try {
                // inflate is static, so the receiver is null.
                Class.forName(binding).getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
            } catch (Exception e) {
                // Reflection wraps errors in InvocationTargetException and inflation errors nest
                // further, so the loop reports the innermost cause.
                Throwable cause = e;
                while (cause.getCause() != null) cause = cause.getCause();
                failed.append(binding).append(": ").append(cause).append('\n');
            }
        }
        // Comparing against an empty string makes a failure print the whole list of broken
        // bindings.
        assertEquals("", failed.toString());
    }

    @Test
    public void appNameKeepsTheIdTheFirstCommitHolds() {
        // The library's R field and the app's must resolve to one id, and that id must give the
        // expected app name.
        assertEquals(com.king.thread.nevercrash.R.string.app_name, R.string.app_name);
        assertEquals("Yusky", app.getString(com.king.thread.nevercrash.R.string.app_name));
    }
}
