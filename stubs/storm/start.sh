#!/usr/bin/env bash
# Stand-in for a Storm 1.1.3 installation: builds a storm home from the Maven jars (lib/, conf/storm.yaml,
# log4j2/) and starts nimbus (port 6627) and one supervisor (worker port 6700) on HBase's ZooKeeper
# (localhost:2181, started by ../../services.sh). Home under $STORM_CLUSTER_HOME (default: the temp dir).
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
home="${STORM_CLUSTER_HOME:-${TMPDIR:-/tmp}/storm-batch-storm}"
opens="--add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.nio=ALL-UNNAMED --add-opens java.base/sun.nio.ch=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED"
if (echo > /dev/tcp/localhost/6627) 2>/dev/null; then echo "Storm nimbus already running"; exit 0; fi
mkdir -p "$home/lib" "$home/conf" "$home/log4j2" "$home/data" "$home/logs"
mvn -B -q -f "$here/pom.xml" dependency:copy-dependencies -DoutputDirectory="$home/lib"
cp "$here/worker.xml" "$home/log4j2/worker.xml"
cp "$here/worker.xml" "$home/log4j2/cluster.xml"
cat > "$home/conf/storm.yaml" <<YAML
storm.zookeeper.servers: ["localhost"]
storm.zookeeper.port: 2181
storm.local.dir: "$home/data"
nimbus.seeds: ["localhost"]
supervisor.slots.ports: [6700]
worker.childopts: "-Xmx1024m $opens"
YAML
for daemon in org.apache.storm.daemon.nimbus org.apache.storm.daemon.supervisor.Supervisor; do
  nohup java -Xmx512m $opens -Dstorm.home="$home" -Dstorm.log.dir="$home/logs" \
    -Dlog4j.configurationFile="$home/log4j2/cluster.xml" -cp "$home/lib/*:$home/conf" $daemon \
    > "$home/logs/${daemon##*.}.out" 2>&1 &
  echo $! >> "$home/daemons.pid"
done
for _ in $(seq 1 60); do
  if (echo > /dev/tcp/localhost/6627) 2>/dev/null; then echo "Storm nimbus and supervisor started"; exit 0; fi
  sleep 1
done
tail -30 "$home/logs/nimbus.out"; echo "Storm nimbus did not start" >&2; exit 1
