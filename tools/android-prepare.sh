#!/usr/bin/env bash
# Run by Maven (antrun, generate-sources): tools/android-prepare.sh <basedir> <build-dir> <app-package>
# 1. unpack every AAR copied to target/aar-files (main) / target/aar-test-files (test only);
#    classes.jar + libs/*.jar go into target/classes resp. target/test-classes
# 2. aapt: R.java for the app + each library package that has resources, and target/resources.ap_
# 3. com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE="$1"; OUT="$2"; APP_PKG="$3"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
for t in aapt unzip; do command -v "$t" >/dev/null || { echo "$t missing: run tools/setup.sh" >&2; exit 1; }; done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: run tools/setup.sh" >&2; exit 1; }

unpack_all() {  # <aar-files-dir> <unpack-dir> <classes-dest>
  rm -rf "$2"; mkdir -p "$2" "$3"
  local f d jar
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    d="$2/$(basename "$f" .aar)"; mkdir -p "$d"
    unzip -qo "$f" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$3"; fi
    done
  done
}
unpack_all "$OUT/aar-files"      "$OUT/aar"      "$OUT/classes"
unpack_all "$OUT/aar-test-files" "$OUT/aar-test" "$OUT/test-classes"

GEN="$OUT/generated-sources/r"; rm -rf "$GEN"; mkdir -p "$GEN"
res=(-S "$BASE/src/main/res")          # app first: leftmost -S wins
pkgs=()
for d in "$OUT"/aar/*/; do
  case "$(basename "$d")" in androidx.*) continue;; esac   # androidx: classes only (for utilcode); its res clash with support's
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then           # library has resources -> needs its own R class
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    if [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); if [ -d "$BASE/src/main/assets" ]; then assets=(-A "$BASE/src/main/assets"); fi
aapt package -f -m --auto-add-overlay --no-crunch -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" "${res[@]}" "${assets[@]}" ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$OUT/resources.ap_"

mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
