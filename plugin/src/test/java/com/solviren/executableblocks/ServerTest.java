/*
 * Base class for the plug-in tests: before each test it empties the working directory and starts
 * the server with the compiled classes from ../classes, and it stops the server afterwards.
 * Subclasses drive the server with run, read results through printed and dataFiles, and add block
 * definitions with writeBlock before an eb reload.
 */
package com.solviren.executableblocks;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.Server;

/** Starts the stand-in server in the test working directory with the plug-in's classes, fresh each test. */
public abstract class ServerTest {

    /**
     * Replaced by restart, so tests must read this field again after a restart rather than keep an
     * older reference.
     */
    protected Server server;

    @BeforeEach
    void startServer() throws IOException {
        clean();
        server = Server.start(new File("."), new File("../classes"));
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    /** Empties the server folder (the test working directory): plug-in data and saved worlds. */
    static void clean() throws IOException {
        try (Stream<Path> paths = Files.walk(new File(".").toPath())) {
            // Reverse order visits children before their parent folders, so each folder is empty
            // when it is deleted; the root itself, with a name count of 1, is kept.
            for (Path path : (Iterable<Path>) paths.sorted(Comparator.reverseOrder())::iterator)
                if (path.getNameCount() > 1) Files.delete(path);
        }
    }

    protected void restart() {
        server.stop();
        server = Server.start(new File("."), new File("../classes"));
    }

    protected static File[] dataFiles() {
        File[] files = new File("plugins/ExecutableBlocks/data").listFiles();
        // listFiles gives null when the folder does not exist yet, which is reported as no files.
        return files == null ? new File[0] : files;
    }

    /** Runs console lines and returns everything they printed. */
    protected List<String> run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(server.run(line));
        return out;
    }

    protected static boolean printed(List<String> out, String text) {
        // This is a substring match on any line, so the text also matches inside a longer line.
        return out.stream().anyMatch(line -> line.contains(text));
    }

    protected void writeBlock(String relativePath, String yaml) throws IOException {
        File file = new File("plugins/ExecutableBlocks/blocks/" + relativePath);
        // Creates sub folders such as sub/ for nested block files.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), yaml);
    }
}
