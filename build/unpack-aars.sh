#!/usr/bin/env bash
# Unzips each AAR in $1 into $2/<name>/ and merges its classes.jar and libs/*.jar into $3.
set -euo pipefail
src=$1 aars=$2 classes=$3
mkdir -p "$aars" "$classes"
for f in "$src"/*.aar; do
  name=$(basename "$f" .aar)
  dir="$aars/$name"
  if [ ! -f "$dir/.unpacked" ] || [ "$f" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$f" -d "$dir"
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -d "$classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 'META-INF/*.kotlin_module'
      # Kotlin module files keep one name per library (rxbinding3 and rxbinding4 both ship
      # rxbinding_release.kotlin_module); merged under one name, one library's top-level functions vanish.
      for m in $(unzip -Z1 "$j" | grep '^META-INF/.*\.kotlin_module$' || true); do
        mkdir -p "$classes/META-INF"; unzip -p "$j" "$m" > "$classes/META-INF/${name}-$(basename "$m")"
      done
    done
    touch "$dir/.unpacked"
  fi
done
