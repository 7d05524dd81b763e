/*
 * Turns Unity's stack text into StackTraceElements so the exception reports the game's frames:
 * each non-empty line becomes a class, method, file and line number, and the result replaces this
 * exception's trace.
 */
package com.brirator.unitylib;

import java.util.ArrayList;
import java.util.List;

/** An exception from the Unity game, carrying the game's own stack. */
public class UnityException extends Exception {

    public UnityException(String message) {
        super(message);
    }

    /** Unity's stack text: a frame a line, such as "Game.Start () (at Assets/Game.cs:12)". */
    public void setStackTrace(String stackTrace) {
        List<StackTraceElement> frames = new ArrayList<>();
        for (String line : stackTrace.split("\n")) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            String file = null;
            int lineNumber = -1;
            int at = line.lastIndexOf("(at ");
            int colon = line.lastIndexOf(':');
            if (at >= 0 && colon > at) {
                file = line.substring(at + 4, colon);
                try {
                    // A number that won't parse leaves lineNumber at -1 but keeps the file.
                    lineNumber = Integer.parseInt(line.substring(colon + 1, line.length() - 1));
                } catch (NumberFormatException ignored) {
                }
                line = line.substring(0, at).trim();
            }
            int paren = line.indexOf(" (");
            String method = paren < 0 ? line : line.substring(0, paren);
            int dot = method.lastIndexOf('.');
            // The text before the last dot is the class and the text after it is the method, so
            // "Game.Start" gives Game and Start; with no dot, the class is "Unity".
            frames.add(new StackTraceElement(dot < 0 ? "Unity" : method.substring(0, dot), method.substring(dot + 1), file, lineNumber));
        }
        setStackTrace(frames.toArray(new StackTraceElement[0]));
    }
}
