/*
 * Runs aapt to regenerate R.java into target, then checks that every field of every nested class
 * in the compiled R is declared in the generated source.
 */
package com.SolvaRex.BaldiInLapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;

public class RTest {
  @Test
  public void everyIdNamesAPackagedResource() throws Exception {
    Process aapt = new ProcessBuilder("aapt", "package", "-M", "src/main/AndroidManifest.xml",
        "-S", "src/main/res", "-J", "target").inheritIO().start();
    // Blocks until aapt exits, so a failed run stops the test before target/R.java is read.
    assertEquals(0, aapt.waitFor());
    String made = Files.readString(Path.of("target/R.java"));
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        // For type id and field start this gives "id \{[^}]* start=", and [^}] keeps the match
        // inside that class's braces.
        String name = type.getSimpleName() + " \\{[^}]* " + field.getName() + "=";
        // (?s) lets the dots span newlines.
        assertTrue(name, made.matches("(?s).*class " + name + ".*"));
      }
    }
  }
}
