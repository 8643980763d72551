#!/usr/bin/env bash
# Starts a standalone HBase 1.4.6 master (with its region server and ZooKeeper on localhost:2181)
# from the Maven jars of pom.xml, with Phoenix 4.14.3 on the classpath; waits until it is ready.
# A stand-in for an HBase installation. Data under $HBASE_DATA (default: a folder in the temp dir).
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
data="${HBASE_DATA:-${TMPDIR:-/tmp}/storm-batch-hbase}"
mkdir -p "$data"
if [ -f "$data/hbase.pid" ] && kill -0 "$(cat "$data/hbase.pid")" 2>/dev/null; then
  echo "HBase already running"; exit 0
fi
mvn -B -q -f "$here/pom.xml" dependency:build-classpath -Dmdep.outputFile="$data/classpath.txt"
java -Xmx2g -Dhbase.data.dir="$data" -Djava.net.preferIPv4Stack=true \
  --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.nio=ALL-UNNAMED \
  --add-opens java.base/sun.nio.ch=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED \
  -cp "$here/conf:$(cat "$data/classpath.txt")" org.apache.hadoop.hbase.master.HMaster start \
  > "$data/hbase.log" 2>&1 &
echo $! > "$data/hbase.pid"
for _ in $(seq 1 120); do
  if grep -q "Master has completed initialization" "$data/hbase.log"; then echo "HBase started"; exit 0; fi
  kill -0 "$(cat "$data/hbase.pid")" 2>/dev/null || break
  sleep 1
done
tail -50 "$data/hbase.log"; echo "HBase did not start" >&2; exit 1
