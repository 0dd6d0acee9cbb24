#!/usr/bin/env bash
# The README's start command: starts the backend stand-in (stubs/NusiBackend.java) on this
# machine, runs the app from SplashActivity under Robolectric against it (StartApp), prints what
# the home screen shows, and stops the stand-in. The picture of the screen is target/home-screen.png.
set -euo pipefail
cd "$(dirname "$0")/.."
port=${NUSI_PORT:-8321}
java stubs/NusiBackend.java "$port" stubs &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for _ in $(seq 100); do
  (echo > "/dev/tcp/127.0.0.1/$port") 2>/dev/null && break
  sleep 0.2
done
mvn -B -q test -Dtest=StartApp "-Dnusi.baseUrl=http://127.0.0.1:$port/api/v1"
cat target/home-screen.txt
echo "Screen saved as target/home-screen.png"
