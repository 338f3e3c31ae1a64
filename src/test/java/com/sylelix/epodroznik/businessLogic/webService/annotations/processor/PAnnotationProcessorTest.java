/*
 * Compiles a small interface source held in memory, with only PAnnotationProcessor running, and
 * checks whether compilation succeeds. The interface is annotated @WsInterface and has one method
 * annotated @WSMethod. One test adds a method without @WSMethod and expects failure.
 */
package com.sylelix.epodroznik.businessLogic.webService.annotations.processor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylelix.epodroznik.businessLogic.webService.annotations.WSMethod;

import java.io.File;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;

import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.Test;

public class PAnnotationProcessorTest {

    private static final String HEAD = "import com.sylelix.epodroznik.businessLogic.webService.annotations.*;\n"
            + "@WsInterface public interface Api {\n  @WSMethod({\"wsUser\"}) boolean logout(Object wsUser);\n";

    @Test
    public void reportsAPublicMethodWithoutWSMethod() throws Exception {
        assertFalse(compile(HEAD + "  boolean ping();\n}"));
    }

    @Test
    public void acceptsAnInterfaceWhoseMethodsAllCarryWSMethod() throws Exception {
        assertTrue(compile(HEAD + "}"));
    }

    /**
     * Returns the compiler task's result, true when no error was reported; diagnostics are
     * collected rather than printed.
     */
    private static boolean compile(final String source) throws Exception {
        JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
        JavaFileObject file = new SimpleJavaFileObject(URI.create("string:///Api.java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                return source;
            }
        };
        // The classpath is the location the annotation classes were loaded from, so the imports in
        // the source resolve.
        String classes = new File(WSMethod.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        // -proc:only runs annotation processing without generating class files.
        JavaCompiler.CompilationTask task = compiler.getTask(null, null, new DiagnosticCollector<JavaFileObject>(),
                Arrays.asList("-proc:only", "-classpath", classes), null, Collections.singletonList(file));
        task.setProcessors(Collections.singletonList(new PAnnotationProcessor()));
        return task.call();
    }
}
