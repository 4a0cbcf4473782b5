#!/bin/bash
# Starts the stand-in XMPP server (prosody, stubs/prosody/prosody.cfg.lua) in the background on
# 127.0.0.1:5222 and registers the users given as pairs: start.sh USERID PASSWORD [USERID PASSWORD ...]
# Stop it with: start.sh stop
set -e
# prosodyctl reads its config as the prosody user, who may not enter the checkout: it is handed a
# copy in /tmp/zf-prosody, the folder that is given to that user.
mkdir -p /tmp/zf-prosody/data
cfg=/tmp/zf-prosody/prosody.cfg.lua
cp "$(dirname "$0")/prosody.cfg.lua" "$cfg"
if [ "$(id -u)" = 0 ] && id prosody >/dev/null 2>&1; then
	chown -R prosody:prosody /tmp/zf-prosody
fi
if [ "$1" = stop ]; then
	exec prosodyctl --config "$cfg" stop
fi
while [ $# -ge 2 ]; do
	prosodyctl --config "$cfg" register "$1" localhost "$2"
	shift 2
done
if ! prosodyctl --config "$cfg" status >/dev/null 2>&1; then
	prosodyctl --config "$cfg" start
fi
for i in $(seq 50); do
	(echo > /dev/tcp/127.0.0.1/5222) 2>/dev/null && exit 0
	sleep 0.2
done
echo "prosody did not open 127.0.0.1:5222 (see /tmp/zf-prosody/prosody.log)" >&2
exit 1
