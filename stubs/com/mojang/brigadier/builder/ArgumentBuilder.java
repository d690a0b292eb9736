// Stand-in for Brigadier's argument builders and command nodes in one: a literal (no type) or an
// argument node, its children, and the command that runs when a line ends on it.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Children with the same name merge here, as Brigadier's addChild does.
 */
public class ArgumentBuilder<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    // A child of a name already there is merged into the one there.
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        ArgumentBuilder<S> existing = children.putIfAbsent(child.name, child);
        if (existing != null) {
            child.children.values().forEach(existing::then);
            if (child.command != null) existing.command = child.command;
        }
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public Command<S> getCommand() {
        return command;
    }

    // The child that takes this word: the literal of that name, else the first argument that parses it.
    public ArgumentBuilder<S> parse(String word, CommandContext<S> context) throws CommandSyntaxException {
        ArgumentBuilder<S> literal = children.get(word);
        if (literal != null && literal.type == null) return literal;
        CommandSyntaxException error = new CommandSyntaxException("Unknown or incorrect argument for command at '" + word + "'");
        for (ArgumentBuilder<S> child : children.values()) {
            if (child.type == null) continue;
            try {
                context.put(child.name, child.type.parse(word));
                return child;
            } catch (CommandSyntaxException e) {
                error = e;
            }
        }
        throw error;
    }
}
