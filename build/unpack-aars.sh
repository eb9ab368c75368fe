#!/usr/bin/env bash
# Unzips each AAR in $1 into $2/<name>/ and merges its classes.jar and libs/*.jar into $3.
set -euo pipefail
src=$1 aars=$2 classes=$3
mkdir -p "$aars" "$classes"
for f in "$src"/*.aar; do
  name=$(basename "$f" .aar)
  dir="$aars/$name"
  if [ ! -f "$dir/.done" ] || [ "$f" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class'
    done
    touch "$dir/.done"
  fi
done
