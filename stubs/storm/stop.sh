#!/usr/bin/env bash
# Stops the nimbus, supervisor and workers that start.sh started.
home="${STORM_CLUSTER_HOME:-${TMPDIR:-/tmp}/storm-batch-storm}"
[ -f "$home/daemons.pid" ] && kill $(cat "$home/daemons.pid") 2>/dev/null
rm -f "$home/daemons.pid"
pkill -f "storm.home=$home( |$)" 2>/dev/null || true
