#!/bin/bash
# Compiles the app's res/ with every AAR's res/ (the app's first, so it wins) into target/app-res.apk,
# and writes R.java for the app's package and each library package into target/generated-sources/r.
set -e
main="$1"; aars="$2"; target="$3"
mkdir -p "$target/generated-sources/r"
args=()
for res in "$aars"/*/res; do args+=(-S "$res"); done
packages=$(paste -sd: "$aars/packages.txt")
# aapt 1 knows no res/navigation: the graphs go in as xml resources (NavInflater reads any XML
# resource by id), and R.navigation below repeats their ids.
nav=()
rm -rf "$target/nav-res"
if [ -d "$main/res/navigation" ]; then
  mkdir -p "$target/nav-res/xml"
  cp "$main/res/navigation/"*.xml "$target/nav-res/xml/"
  nav=(-S "$target/nav-res")
fi
aapt package -f -m --auto-add-overlay -M "$main/AndroidManifest.xml" -S "$main/res" "${nav[@]}" "${args[@]}" \
  --ignore-assets '!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~:!<dir>navigation' \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/app-res.apk" -J "$target/generated-sources/r" --extra-packages "$packages"
if [ ${#nav[@]} -gt 0 ]; then
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$main/AndroidManifest.xml" | head -1)
  r="$target/generated-sources/r/${pkg//.//}/R.java"
  names=$(cd "$main/res/navigation" && ls *.xml | sed 's/\.xml$//' | paste -sd'|')
  awk -v names="^($names)$" '
    /public static final class xml \{/ { inxml = 1 }
    inxml && /^    \}/ { inxml = 0 }
    inxml && match($0, /int [A-Za-z0-9_]+=/) {
      n = substr($0, RSTART + 4, RLENGTH - 5); if (n ~ names) nav = nav $0 "\n"
    }
    { lines[NR] = $0 }
    END {
      for (i = 1; i < NR; i++) print lines[i]
      print "    public static final class navigation {"; printf "%s", nav; print "    }"
      print lines[NR]
    }' "$r" > "$r.tmp" && mv "$r.tmp" "$r"
fi
