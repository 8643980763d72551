#!/usr/bin/env bash
# Like `storm jar <jar> <main class> [args]` of a Storm 0.10.1 installation: runs the main class with the
# jar and the storm home of start.sh on the classpath, so that StormSubmitter uploads the jar to its nimbus.
set -euo pipefail
home="${STORM010_HOME:-${TMPDIR:-/tmp}/storm-batch-storm-0.10}"
jar="$1"; shift
exec java -Dstorm.jar="$jar" -cp "$jar:$home/lib/*:$home/conf" "$@"
