/*
 * Provides a static Java API for Storm topology tests. Each operation is looked up when it is
 * called, in the Clojure namespace org.apache.storm.testing4j, and runs with the caller's
 * arguments. All Var fields are interned during class initialization, and the static block at the
 * end then loads that namespace so its functions can bind them. Overloaded methods first try a var
 * whose name spells out the parameter types, then fall back to the shared untyped var, and throw
 * UnsupportedOperationException when neither is bound. The instance methods equals, toString,
 * hashCode and clone use the same lookup but fall back to Object's behavior instead of throwing.
 */
package org.apache.storm;

import clojure.lang.IFn;
import clojure.lang.RT;
import clojure.lang.Var;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.storm.generated.StormTopology;
import org.apache.storm.testing.CompleteTopologyParam;
import org.apache.storm.testing.MkClusterParam;
import org.apache.storm.testing.MkTupleParam;
import org.apache.storm.testing.TestJob;
import org.apache.storm.testing.TrackedTopology;
import org.apache.storm.tuple.Tuple;

/**
 * Instances carry no fields of their own; only the Object-level methods on an instance are routed
 * to Clojure, while every test helper is static.
 */
public class  Testing
{

	/**
	 * Untyped vars like this one are the fallback for every overload of the same operation, and
	 * the only lookup for operations with a single signature such as getLocalCluster,
	 * mkTrackedTopology and main.
	 */
	private static final Var completeTopologyVar = Var.internPrivate("org.apache.storm.testing4j", "-completeTopology");
	/**
	 * Read by equals on every call, so defining or redefining the function in the namespace
	 * changes equality without any change to this class.
	 */
	private static final Var equalsVar = Var.internPrivate("org.apache.storm.testing4j", "-equals");
	private static final Var withSimulatedTimeVar = Var.internPrivate("org.apache.storm.testing4j",
			"-withSimulatedTime");
	/**
	 * Receives either one argument (testJob) or two (param, testJob), depending on which overload
	 * falls back to it, so a single Clojure definition must accept both arities or the call fails
	 * with an arity error.
	 */
	private static final Var withLocalClusterVar = Var.internPrivate("org.apache.storm.testing4j", "-withLocalCluster");
	private static final Var getLocalClusterVar = Var.internPrivate("org.apache.storm.testing4j", "-getLocalCluster");
	private static final Var withSimulatedTimeLocalClusterVar = Var.internPrivate("org.apache.storm.testing4j",
			"-withSimulatedTimeLocalCluster");
	private static final Var withTrackedClusterVar = Var.internPrivate("org.apache.storm.testing4j",
			"-withTrackedCluster");
	/**
	 * Receives two or three arguments depending on the readTuples overload that falls back to it.
	 */
	private static final Var readTuplesVar = Var.internPrivate("org.apache.storm.testing4j", "-readTuples");
	private static final Var mkTrackedTopologyVar = Var.internPrivate("org.apache.storm.testing4j",
			"-mkTrackedTopology");
	/**
	 * Receives one, two or three arguments, matching whichever trackedWait overload reached the
	 * fallback.
	 */
	private static final Var trackedWaitVar = Var.internPrivate("org.apache.storm.testing4j", "-trackedWait");
	private static final Var advanceClusterTimeVar = Var.internPrivate("org.apache.storm.testing4j",
			"-advanceClusterTime");
	/**
	 * Always receives two arguments, but they may be maps or plain collections depending on the
	 * overload.
	 */
	private static final Var multiseteqVar = Var.internPrivate("org.apache.storm.testing4j", "-multiseteq");
	private static final Var testTupleVar = Var.internPrivate("org.apache.storm.testing4j", "-testTuple");
	private static final Var toStringVar = Var.internPrivate("org.apache.storm.testing4j", "-toString");
	private static final Var hashCodeVar = Var.internPrivate("org.apache.storm.testing4j", "-hashCode");
	/**
	 * Bound only through the namespace load; main has no typed variant.
	 */
	private static final Var mainVar = Var.internPrivate("org.apache.storm.testing4j", "-main");
	private static final Var cloneVar = Var.internPrivate("org.apache.storm.testing4j", "-clone");

	@Override
	public boolean equals(Object obj)
	{
		// The isBound check makes an undefined function yield null here, so the Object fallback
		// runs instead of invoking an unbound var.
		IFn impl = equalsVar.isBound() ? (IFn) equalsVar.get() : null;
		// A bound function must return a Boolean; a nil result makes the unboxing throw
		// NullPointerException, and any other type throws ClassCastException.
		return impl != null ? (Boolean) impl.invoke(this, obj) : super.equals(obj);
	}

	@Override
	public String toString()
	{
		IFn impl = toStringVar.isBound() ? (IFn) toStringVar.get() : null;
		// A nil result from the Clojure function passes the String cast and comes back as null.
		return impl != null ? (String) impl.invoke(this) : super.toString();
	}

	@Override
	public int hashCode()
	{
		IFn impl = hashCodeVar.isBound() ? (IFn) hashCodeVar.get() : null;
		// Clojure integers usually arrive as Long, so intValue keeps only the low 32 bits: a
		// result of 4294967297 becomes 1.
		return impl != null ? ((Number) impl.invoke(this)).intValue() : super.hashCode();
	}

	@Override
	public Object clone()
			throws CloneNotSupportedException
	{
		IFn impl = cloneVar.isBound() ? (IFn) cloneVar.get() : null;
		// With no binding, super.clone() runs; because Testing does not implement Cloneable, that
		// call throws CloneNotSupportedException, which is why the method declares it.
		return impl != null ? impl.invoke(this) : super.clone();
	}

	public static Map completeTopology(ILocalCluster cluster, StormTopology topology, CompleteTopologyParam param)
	{
		// The typed var, named after all three parameter types, is checked before the shared
		// -completeTopology.
		Var v = completeTopologyILocalClusterStormTopologyCompleteTopologyParamVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			// fall back to the untyped implementation
			v = completeTopologyVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			return (Map) impl.invoke(cluster, topology, param);
		// The message names only the untyped function, even though the typed one was checked
		// first.
		throw new UnsupportedOperationException(
				"completeTopology (org.apache.storm.testing4j/-completeTopology not defined?)");
	}

	/**
	 * On fallback the shared -completeTopology gets two arguments rather than three, so the
	 * overloads can share one function only if it accepts both arities.
	 */
	public static Map completeTopology(ILocalCluster cluster, StormTopology topology)
	{
		Var v = completeTopologyILocalClusterStormTopologyVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = completeTopologyVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			return (Map) impl.invoke(cluster, topology);
		throw new UnsupportedOperationException(
				"completeTopology (org.apache.storm.testing4j/-completeTopology not defined?)");
	}

	/**
	 * Only one var is consulted; the Runnable is passed as the function's sole argument and any
	 * return value is discarded.
	 */
	public static void withSimulatedTime(Runnable fn)
	{
		Var v = withSimulatedTimeVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl != null)
			impl.invoke(fn);
		else
			throw new UnsupportedOperationException(
					"withSimulatedTime (org.apache.storm.testing4j/-withSimulatedTime not defined?)");
	}

	public static void withLocalCluster(TestJob testJob)
	{
		// For example, withLocalCluster(job) invokes -withLocalCluster-TestJob if it is bound;
		// otherwise it invokes -withLocalCluster with job alone.
		Var v = withLocalClusterTestJobVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = withLocalClusterVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			impl.invoke(testJob);
		else
			throw new UnsupportedOperationException(
					"withLocalCluster (org.apache.storm.testing4j/-withLocalCluster not defined?)");
	}

	public static void withLocalCluster(MkClusterParam param, TestJob testJob)
	{
		Var v = withLocalClusterMkClusterParamTestJobVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = withLocalClusterVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			impl.invoke(param, testJob);
		else
			throw new UnsupportedOperationException(
					"withLocalCluster (org.apache.storm.testing4j/-withLocalCluster not defined?)");
	}

	/**
	 * No typed variant exists; the result is cast to ILocalCluster, and a nil result comes back as
	 * null.
	 */
	public static ILocalCluster getLocalCluster(Map clusterConf)
	{
		Var v = getLocalClusterVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl != null)
			return (ILocalCluster) impl.invoke(clusterConf);
		throw new UnsupportedOperationException(
				"getLocalCluster (org.apache.storm.testing4j/-getLocalCluster not defined?)");
	}

	public static void withSimulatedTimeLocalCluster(TestJob testJob)
	{
		// Same two-step lookup as withLocalCluster, but against the simulated-time vars.
		Var v = withSimulatedTimeLocalClusterTestJobVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = withSimulatedTimeLocalClusterVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			impl.invoke(testJob);
		else
			throw new UnsupportedOperationException(
					"withSimulatedTimeLocalCluster (org.apache.storm.testing4j/-withSimulatedTimeLocalCluster not defined?)");
	}

	public static void withSimulatedTimeLocalCluster(MkClusterParam param, TestJob testJob)
	{
		Var v = withSimulatedTimeLocalClusterMkClusterParamTestJobVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = withSimulatedTimeLocalClusterVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			impl.invoke(param, testJob);
		else
			throw new UnsupportedOperationException(
					"withSimulatedTimeLocalCluster (org.apache.storm.testing4j/-withSimulatedTimeLocalCluster not defined?)");
	}

	public static void withTrackedCluster(TestJob testJob)
	{
		// Same two-step lookup, against the tracked-cluster vars; the fallback receives only the
		// TestJob.
		Var v = withTrackedClusterTestJobVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = withTrackedClusterVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			impl.invoke(testJob);
		else
			throw new UnsupportedOperationException(
					"withTrackedCluster (org.apache.storm.testing4j/-withTrackedCluster not defined?)");
	}

	public static void withTrackedCluster(MkClusterParam param, TestJob testJob)
	{
		// On fallback, -withTrackedCluster receives the MkClusterParam ahead of the TestJob, in
		// the same order as the typed variant.
		Var v = withTrackedClusterMkClusterParamTestJobVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = withTrackedClusterVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			impl.invoke(param, testJob);
		else
			throw new UnsupportedOperationException(
					"withTrackedCluster (org.apache.storm.testing4j/-withTrackedCluster not defined?)");
	}

	/**
	 * For example, readTuples(results, "spout", "default") tries -readTuples-Map-String-String and
	 * then -readTuples, each with those three arguments, and casts the result to List.
	 */
	public static List readTuples(Map results, String componentId, String streamId)
	{
		Var v = readTuplesMapStringStringVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = readTuplesVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			return (List) impl.invoke(results, componentId, streamId);
		throw new UnsupportedOperationException("readTuples (org.apache.storm.testing4j/-readTuples not defined?)");
	}

	public static List readTuples(Map results, String componentId)
	{
		// Two-argument form; the fallback receives only results and componentId, leaving any
		// stream choice to the Clojure function.
		Var v = readTuplesMapStringVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = readTuplesVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			return (List) impl.invoke(results, componentId);
		throw new UnsupportedOperationException("readTuples (org.apache.storm.testing4j/-readTuples not defined?)");
	}

	/**
	 * Single lookup with no typed variant; the returned object must be a TrackedTopology or the
	 * cast throws ClassCastException.
	 */
	public static TrackedTopology mkTrackedTopology(ILocalCluster cluster, StormTopology stormTopology)
	{
		Var v = mkTrackedTopologyVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl != null)
			return (TrackedTopology) impl.invoke(cluster, stormTopology);
		throw new UnsupportedOperationException(
				"mkTrackedTopology (org.apache.storm.testing4j/-mkTrackedTopology not defined?)");
	}

	public static void trackedWait(TrackedTopology trackedTopology)
	{
		Var v = trackedWaitTrackedTopologyVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = trackedWaitVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			impl.invoke(trackedTopology);
		else
			throw new UnsupportedOperationException("trackedWait (org.apache.storm.testing4j/-trackedWait not defined?)");
	}

	public static void trackedWait(TrackedTopology trackedTopology, Integer amt)
	{
		// amt is forwarded as a boxed Integer, so a null is passed through as nil rather than
		// rejected here.
		Var v = trackedWaitTrackedTopologyIntegerVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = trackedWaitVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			impl.invoke(trackedTopology, amt);
		else
			throw new UnsupportedOperationException("trackedWait (org.apache.storm.testing4j/-trackedWait not defined?)");
	}

	public static void trackedWait(TrackedTopology trackedTopology, Integer amt, Integer timeoutMs)
	{
		// timeoutMs is forwarded unchanged as the third argument; this method adds no timeout
		// handling of its own.
		Var v = trackedWaitTrackedTopologyIntegerIntegerVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = trackedWaitVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			impl.invoke(trackedTopology, amt, timeoutMs);
		else
			throw new UnsupportedOperationException("trackedWait (org.apache.storm.testing4j/-trackedWait not defined?)");
	}

	public static void advanceClusterTime(ILocalCluster cluster, Integer timeIncrementSecs)
	{
		// timeIncrementSecs is passed boxed; the method itself does no range check on it.
		Var v = advanceClusterTimeILocalClusterIntegerVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = advanceClusterTimeVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			impl.invoke(cluster, timeIncrementSecs);
		else
			throw new UnsupportedOperationException(
					"advanceClusterTime (org.apache.storm.testing4j/-advanceClusterTime not defined?)");
	}

	public static void advanceClusterTime(ILocalCluster cluster, Integer timeIncrementSecs, Integer times)
    {
        // The third argument, times, goes to whichever function is found, typed or shared.
        Var v = advanceClusterTimeILocalClusterIntegerIntegerVar;
        IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = advanceClusterTimeVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			impl.invoke(cluster, timeIncrementSecs, times);
		else
			throw new UnsupportedOperationException(
					"advanceClusterTime (org.apache.storm.testing4j/-advanceClusterTime not defined?)");
    }

	public static boolean multiseteq(Map actual, Map expected)
	{
		// Java chooses this overload or the Collection one from the arguments' static types, so a
		// Map argument arrives here and checks -multiseteq-Map-Map first.
		Var v = multiseteqMapMapVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = multiseteqVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		// The Boolean result is unboxed, so a nil from the function throws NullPointerException.
		if (impl != null)
			return (Boolean) impl.invoke(actual, expected);
		throw new UnsupportedOperationException("multiseteq (org.apache.storm.testing4j/-multiseteq not defined?)");
	}

	public static boolean multiseteq(Collection actual, Collection expected)
	{
		// A Collection pair checks -multiseteq-Collection-Collection first and, like the Map
		// overload, shares the untyped fallback.
		Var v = multiseteqCollectionCollectionVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = multiseteqVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			return (Boolean) impl.invoke(actual, expected);
		throw new UnsupportedOperationException("multiseteq (org.apache.storm.testing4j/-multiseteq not defined?)");
	}

	public static Tuple testTuple(List values)
	{
		// A single-argument test tuple; the fallback receives only the value list.
		Var v = testTupleListVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = testTupleVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			return (Tuple) impl.invoke(values);
		throw new UnsupportedOperationException("testTuple (org.apache.storm.testing4j/-testTuple not defined?)");
	}

	public static Tuple testTuple(List values, MkTupleParam param)
	{
		// On fallback, -testTuple receives the MkTupleParam as a second argument after the values.
		Var v = testTupleListMkTupleParamVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl == null)
		{
			v = testTupleVar;
			impl = v.isBound() ? (IFn) v.get() : null;
		}
		if (impl != null)
			return (Tuple) impl.invoke(values, param);
		throw new UnsupportedOperationException("testTuple (org.apache.storm.testing4j/-testTuple not defined?)");
	}

	public static void main(String[] argv)
	{
		// Entry point that hands the command-line arguments to -main in the Clojure namespace.
		Var v = mainVar;
		IFn impl = v.isBound() ? (IFn) v.get() : null;
		if (impl != null)
			impl.applyTo(RT.seq(argv));
		else
		{
			throw new UnsupportedOperationException("org.apache.storm.testing4j/-main not defined");
		}
	}

	/**
	 * Declared after the methods, but static initializers run in textual order, so this and the
	 * following vars are interned before the static block loads the namespace.
	 */
	private static final Var completeTopologyILocalClusterStormTopologyCompleteTopologyParamVar = Var
			.internPrivate("org.apache.storm.testing4j",
					"-completeTopology-ILocalCluster-StormTopology-CompleteTopologyParam");

	/**
	 * Typed var for the one-argument withLocalCluster overload; its name appends the parameter
	 * type to the shared name.
	 */
	private static final Var withLocalClusterTestJobVar = Var
			.internPrivate("org.apache.storm.testing4j", "-withLocalCluster-TestJob");

	private static final Var withLocalClusterMkClusterParamTestJobVar = Var
			.internPrivate("org.apache.storm.testing4j", "-withLocalCluster-MkClusterParam-TestJob");

	private static final Var completeTopologyILocalClusterStormTopologyVar = Var
			.internPrivate("org.apache.storm.testing4j", "-completeTopology-ILocalCluster-StormTopology");

	private static final Var withSimulatedTimeLocalClusterTestJobVar = Var
			.internPrivate("org.apache.storm.testing4j", "-withSimulatedTimeLocalCluster-TestJob");

	private static final Var withSimulatedTimeLocalClusterMkClusterParamTestJobVar = Var
			.internPrivate("org.apache.storm.testing4j", "-withSimulatedTimeLocalCluster-MkClusterParam-TestJob");

	private static final Var withTrackedClusterTestJobVar = Var
			.internPrivate("org.apache.storm.testing4j", "-withTrackedCluster-TestJob");

	private static final Var withTrackedClusterMkClusterParamTestJobVar = Var
			.internPrivate("org.apache.storm.testing4j", "-withTrackedCluster-MkClusterParam-TestJob");

	private static final Var readTuplesMapStringStringVar = Var.internPrivate("org.apache.storm.testing4j",
			"-readTuples-Map-String-String");

	private static final Var readTuplesMapStringVar = Var.internPrivate("org.apache.storm.testing4j",
			"-readTuples-Map-String");

	private static final Var trackedWaitTrackedTopologyVar = Var.internPrivate("org.apache.storm.testing4j",
			"-trackedWait-TrackedTopology");

	private static final Var trackedWaitTrackedTopologyIntegerVar = Var.internPrivate("org.apache.storm.testing4j",
			"-trackedWait-TrackedTopology-Integer");

	/**
	 * Typed var for the three-argument trackedWait, checked before the shared -trackedWait.
	 */
	private static final Var trackedWaitTrackedTopologyIntegerIntegerVar = Var.internPrivate("org.apache.storm.testing4j",
			"-trackedWait-TrackedTopology-Integer-Integer");

	private static final Var advanceClusterTimeILocalClusterIntegerVar = Var.internPrivate("org.apache.storm.testing4j",
			"-advanceClusterTime-ILocalCluster-Integer");

	/**
	 * Typed var for advanceClusterTime with a repeat count, checked before the shared
	 * -advanceClusterTime.
	 */
	private static final Var advanceClusterTimeILocalClusterIntegerIntegerVar = Var.internPrivate("org.apache.storm.testing4j",
			"-advanceClusterTime-ILocalCluster-Integer-Integer");

	private static final Var multiseteqCollectionCollectionVar = Var.internPrivate("org.apache.storm.testing4j",
			"-multiseteq-Collection-Collection");

	private static final Var multiseteqMapMapVar = Var.internPrivate("org.apache.storm.testing4j",
			"-multiseteq-Map-Map");

	private static final Var testTupleListVar = Var.internPrivate("org.apache.storm.testing4j", "-testTuple-List");

	/**
	 * Typed var for testTuple with an MkTupleParam; the one-argument form uses testTupleListVar
	 * instead.
	 */
	private static final Var testTupleListMkTupleParamVar = Var.internPrivate("org.apache.storm.testing4j",
			"-testTuple-List-MkTupleParam");

	// load the Clojure implementation once all vars are interned
	static
	{
		// The leading slash makes the path root-relative on the classpath; if loading throws,
		// class initialization fails with ExceptionInInitializerError, and Testing cannot be used
		// afterwards.
		RT.var("clojure.core", "load")
				.invoke("/org/apache/storm/testing4j");
	}

}
