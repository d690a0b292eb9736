// Stand-in for Brigadier's CommandDispatcher: one tree of literal and argument nodes, into which a
// registration of a name already there is merged, and which runs a command line word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S> node = root;
        for (String word : split(input)) {
            node = node.parse(word, context);
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    // Words are parted by spaces; a word in double quotes may hold spaces and \" or \\ escapes.
    private static List<String> split(String input) throws CommandSyntaxException {
        List<String> words = new ArrayList<>();
        int i = 0;
        while (i < input.length()) {
            if (input.charAt(i) == ' ') {
                i++;
                continue;
            }
            StringBuilder word = new StringBuilder();
            // Single quotes are plain text here, whereas Brigadier also quotes with them.
            if (input.charAt(i) == '"') {
                for (i++; ; i++) {
                    if (i >= input.length()) throw new CommandSyntaxException("Unclosed quoted string");
                    char c = input.charAt(i);
                    if (c == '"') break;
                    // Any character may follow \ here, but Brigadier rejects escapes other than \"
                    // and \\.
                    if (c == '\\' && i + 1 < input.length()) c = input.charAt(++i);
                    word.append(c);
                }
                i++;
            } else {
                while (i < input.length() && input.charAt(i) != ' ') word.append(input.charAt(i++));
            }
            words.add(word.toString());
        }
        return words;
    }
}
