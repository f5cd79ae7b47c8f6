#!/bin/bash
# Unpacks every AAR copied to $1/aars: its classes (classes.jar and libs/*.jar) into $1/classes,
# its res/ and AndroidManifest.xml into $1/aars/<name>/ for aapt, and lists the packages that have res.
set -e
target="$1"
mkdir -p "$target/classes"
: > "$target/aars/packages.txt"
for aar in "$target"/aars/*.aar; do
  dir="${aar%.aar}"
  rm -rf "$dir" && mkdir -p "$dir"
  (cd "$dir" && jar xf "$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && jar xf "$jar")
  done
  # aapt 10 knows ids only as <item type="id">
  [ -d "$dir/res/values" ] && sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' "$dir"/res/values*/*.xml
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1 >> "$target/aars/packages.txt"
  fi
done
# Kotlin finds the top-level functions of the ktx libraries (e.g. SharedPreferences.edit) through
# their META-INF/*.kotlin_module files; the rest of META-INF goes
find "$target/classes/META-INF" -mindepth 1 ! -name "*.kotlin_module" -delete 2>/dev/null || true
