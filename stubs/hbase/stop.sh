#!/usr/bin/env bash
# Stops the HBase that start.sh started.
data="${HBASE_DATA:-${TMPDIR:-/tmp}/storm-batch-hbase}"
if [ -f "$data/hbase.pid" ]; then
  pid="$(cat "$data/hbase.pid")"; kill "$pid" 2>/dev/null
  for _ in $(seq 1 30); do kill -0 "$pid" 2>/dev/null || break; sleep 1; done
  kill -9 "$pid" 2>/dev/null; rm -f "$data/hbase.pid"
fi
