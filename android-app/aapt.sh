#!/bin/bash
# Compiles the app's res/ with every AAR's res/ (the app's first, so it wins) into target/app-res.apk,
# and writes R.java for the app's package and each library package into target/generated-sources/r.
set -e
main="$1"; aars="$2"; target="$3"
mkdir -p "$target/generated-sources/r"
args=()
for res in "$aars"/*/res; do args+=(-S "$res"); done
packages=$(paste -sd: "$aars/packages.txt")
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/app-res.apk" -J "$target/generated-sources/r" --extra-packages "$packages"
