#!/usr/bin/env bash
# Stand-in for a Storm 0.10.1 installation: builds a storm home from the Maven jars (lib/, conf/storm.yaml,
# log4j2/) and starts its development ZooKeeper (port 2100), nimbus (port 6628) and one supervisor
# (worker port 6710). Home under $STORM010_HOME (default: the temp dir).
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
home="${STORM010_HOME:-${TMPDIR:-/tmp}/storm-batch-storm-0.10}"
if (echo > /dev/tcp/localhost/6628) 2>/dev/null; then echo "Storm 0.10 nimbus already running"; exit 0; fi
mkdir -p "$home/lib" "$home/conf" "$home/log4j2" "$home/data" "$home/logs"
mvn -B -q -f "$here/pom.xml" dependency:copy-dependencies -DoutputDirectory="$home/lib"
cp "$here/../storm/worker.xml" "$home/log4j2/worker.xml"
cp "$here/../storm/worker.xml" "$home/log4j2/cluster.xml"
cat > "$home/conf/storm.yaml" <<YAML
storm.zookeeper.servers: ["localhost"]
storm.zookeeper.port: 2100
storm.local.dir: "$home/data"
nimbus.host: "localhost"
nimbus.thrift.port: 6628
supervisor.slots.ports: [6710]
YAML
for daemon in backtype.storm.command.dev_zookeeper backtype.storm.daemon.nimbus backtype.storm.daemon.supervisor; do
  nohup java -Xmx512m -Dstorm.home="$home" -Dstorm.log.dir="$home/logs" \
    -Dlog4j.configurationFile="$home/log4j2/cluster.xml" -cp "$home/lib/*:$home/conf" $daemon \
    > "$home/logs/${daemon##*.}.out" 2>&1 &
  echo $! >> "$home/daemons.pid"
  [ $daemon = backtype.storm.command.dev_zookeeper ] && sleep 3
done
for _ in $(seq 1 60); do
  if (echo > /dev/tcp/localhost/6628) 2>/dev/null; then echo "Storm 0.10 nimbus and supervisor started"; exit 0; fi
  sleep 1
done
tail -30 "$home/logs/nimbus.out"; echo "Storm 0.10 nimbus did not start" >&2; exit 1
