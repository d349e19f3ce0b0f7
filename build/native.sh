#!/usr/bin/env bash
# Builds src/main/cpp into libnative-lib.so (utils.Loto loads "native-lib").
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
OUT=${1:-$ROOT/target/native}
mkdir -p "$OUT"
shopt -s nullglob
srcs=("$ROOT"/src/main/cpp/*.c)
[ ${#srcs[@]} -eq 0 ] && exit 0
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$OUT/libnative-lib.so" "${srcs[@]}"
