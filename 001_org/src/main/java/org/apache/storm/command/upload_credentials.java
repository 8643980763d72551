/*
 * Connects the Clojure namespace org.apache.storm.command.upload-credentials to a Java class
 * runnable through main. Class initialization loads the namespace's script. Each public method
 * then looks up its Var on every call and delegates to the bound function, passing this instance
 * or the command-line arguments. Without a binding, the equals, toString, hashCode and clone
 * overrides fall back to Object behavior, while main fails with UnsupportedOperationException.
 */
package org.apache.storm.command;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

public class upload_credentials {
    /**
     * The Vars are resolved by name in the namespace, not captured as functions. Each method
     * therefore sees whatever binding the namespace holds when it is called.
     */
    private final static Var mainVar = Var.internPrivate("org.apache.storm.command.upload-credentials",
            "-main");
    private final static Var equalsVar = Var.internPrivate("org.apache.storm.command.upload-credentials",
            "-equals");
    private final static Var toStringVar = Var.internPrivate("org.apache.storm.command.upload-credentials",
            "-toString");
    private final static Var hashCodeVar = Var.internPrivate("org.apache.storm.command.upload-credentials",
            "-hashCode");
    private final static Var cloneVar = Var.internPrivate("org.apache.storm.command.upload-credentials",
            "-clone");
    static {
        RT.var("clojure.core","load").invoke("/org/apache/storm/command/upload_credentials");
    }

    
    public boolean equals(Object obj) {
        IFn f = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
        // Any exception thrown by the function propagates to the caller; there is no fallback once
        // a function is bound.
        return (f != null) ? ((Boolean) f.invoke(this, obj)).booleanValue() : super.equals(obj);
    }

    
    public String toString() {
        IFn f = toStringVar.isBound() ? (IFn) toStringVar.get() : null;
        return (f != null)? (String) f.invoke(this) : super.toString();
    }

    
    public int hashCode() {
        IFn f = hashCodeVar.isBound() ? (IFn) hashCodeVar.get() : null;
        // Non-integer Numbers are truncated by intValue, so a Double of 2.9 yields 2.
        return (f != null)? ((Number) f.invoke(this)).intValue() : super.hashCode();
    }

    
    public Object clone() throws CloneNotSupportedException {
        IFn f = cloneVar.isBound() ? (IFn) cloneVar.get() : null;
        return (f != null)? f.invoke(this) : super.clone();
    }

    public static void main(String[] args) {
        IFn f = mainVar.isBound() ? (IFn) mainVar.get() : null;
        if (f != null) {
            f.applyTo(RT.seq(args));
        } else {
            // Reached only when loading the script left -main unbound. The message names the
            // namespace function that was expected.
            throw new UnsupportedOperationException("org.apache.storm.command.upload-credentials/-main not defined");
        }
    }

}
