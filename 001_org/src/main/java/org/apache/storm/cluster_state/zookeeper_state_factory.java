/*
 * Forwards each method of a ClusterStateFactory class to a function in the Clojure namespace
 * org.apache.storm.cluster-state.zookeeper-state-factory. Class initialization creates one Var per
 * method, then loads the namespace so that the namespace can define those Vars. On every call a
 * method reads its Var. If the Var is bound, the method invokes the function with this as the
 * first argument. If not, it falls back to the Object behaviour or throws
 * UnsupportedOperationException.
 */
package org.apache.storm.cluster_state;

import clojure.lang.APersistentMap;
import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.List;

import org.apache.storm.cluster.ClusterState;
import org.apache.storm.cluster.ClusterStateContext;
import org.apache.storm.cluster.ClusterStateFactory;

public class zookeeper_state_factory implements ClusterStateFactory {

    /**
     * Each Var is named by a dash plus the method name, and interning leaves it unbound until the
     * namespace defines it, so every isBound check below chooses between delegation and fallback.
     */
    private static final Var mainVar = Var.internPrivate("org.apache.storm.cluster-state.zookeeper-state-factory", "-main");
    private static final Var equalsVar = Var.internPrivate("org.apache.storm.cluster-state.zookeeper-state-factory", "-equals");
    private static final Var toStringVar = Var.internPrivate("org.apache.storm.cluster-state.zookeeper-state-factory", "-toString");
    private static final Var hashCodeVar = Var.internPrivate("org.apache.storm.cluster-state.zookeeper-state-factory", "-hashCode");
    private static final Var cloneVar = Var.internPrivate("org.apache.storm.cluster-state.zookeeper-state-factory", "-clone");
    private static final Var mkStateVar = Var.internPrivate("org.apache.storm.cluster-state.zookeeper-state-factory", "-mkState");

    static {
        // Static field initializers run before this block, so the loaded definitions fill the Vars
        // already held in the fields. An exception here stops the class from initializing.
        RT.var("clojure.core", "load").invoke("/org/apache/storm/cluster_state/zookeeper_state_factory");
    }

    public boolean equals(Object other) {
        IFn f = (IFn) (equalsVar.isBound() ? equalsVar.get() : null);
        if(f != null) {
            // The result is cast to Boolean and unboxed, so a nil result throws instead of meaning
            // false.
            return (Boolean) f.invoke(this, other);
        } else {
            return super.equals(other);
        }
    }

    public String toString() {
        IFn f = (IFn) (toStringVar.isBound() ? toStringVar.get() : null);
        return (String) ((f != null) ? f.invoke(this) : super.toString());
    }

    public int hashCode() {
        IFn f = (IFn) (hashCodeVar.isBound() ? hashCodeVar.get() : null);
        // Any Number is accepted and narrowed by intValue, so a long hash keeps only its low 32
        // bits.
        return (f != null) ? ((Number) f.invoke(this)).intValue() : super.hashCode();
    }

    public Object clone() throws CloneNotSupportedException {
        IFn f = (IFn) (cloneVar.isBound() ? cloneVar.get() : null);
        return (f != null) ? f.invoke(this) : super.clone();
    }

    public ClusterState mkState(APersistentMap conf, APersistentMap authConf, List acls, ClusterStateContext context) {
        IFn f = (IFn) (mkStateVar.isBound() ? mkStateVar.get() : null);
        if(f != null) {
            // The result is cast to ClusterState, so the function must return that type or null.
            return (ClusterState) f.invoke(this, conf, authConf, acls, context);
        } else {
            throw new UnsupportedOperationException("mkState (org.apache.storm.cluster-state.zookeeper-state-factory/-mkState not defined?)");
        }
    }

    public static void main(String[] args) {
        IFn f = (IFn) (mainVar.isBound() ? mainVar.get() : null);
        if(f != null) {
            // applyTo spreads args, so the arguments a b reach -main as two strings. An empty
            // array gives a null seq, which means a call with no arguments.
            f.applyTo(RT.seq(args));
        } else {
            throw new UnsupportedOperationException("org.apache.storm.cluster-state.zookeeper-state-factory/-main not defined");
        }
    }

}
