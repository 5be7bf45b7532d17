#!/bin/bash
# Android resources for a plain-Maven + Robolectric build, with Debian's aapt (v1).
#  in:  src/main/{AndroidManifest.xml,res,assets}; target/aars.txt = ':'-separated paths of all
#       AAR dependencies, written by maven-dependency-plugin:build-classpath (includeTypes=aar)
#  out: target/aar/<name>/          each AAR unzipped
#       target/classes/              every AAR's classes.jar + libs/*.jar unzipped (compile+test cp)
#       target/generated-sources/r/  R.java for the app package and for every AAR's package
#       target/resources.ap_         resources.arsc + compiled XML + assets (Robolectric loads it)
#       target/test-classes/com/android/tools/test_config.properties  (tells Robolectric where)
set -euo pipefail
base=$1; target=$base/target; main=$base/src/main
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
apk=$target/resources.ap_; gen=$target/generated-sources/r

# Up to date: leave everything (and R.java timestamps) alone.
if [ -f "$apk" ] && [ -z "$(find "$0" "$main/res" "$main/AndroidManifest.xml" "$target/aars.txt" \
     $( [ -d "$main/assets" ] && echo "$main/assets") -newer "$apk" | head -1)" ]; then
  exit 0
fi
# AAR set changed (or first run): drop stale unpacked AARs and library classes.
if [ ! -f "$apk" ] || [ "$target/aars.txt" -nt "$apk" ]; then
  rm -rf "$target/aar" "$target/classes"
fi

res=(); pkgs=(); mkdir -p "$target/aar"
IFS=: read -ra aars < "$target/aars.txt" || true  # the file has no trailing newline
for aar in "${aars[@]}"; do
  d=$target/aar/$(basename "$aar" .aar)
  if [ ! -d "$d" ]; then
    unzip -qo "$aar" -d "$d"
    # aapt v1 does not know AAPT2's <id name="x"/> (lifecycle 2.3+, savedstate 1.1+): rewrite it.
    [ -d "$d/res/values" ] && sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' "$d"/res/values*/*.xml
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$target/classes"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=($(grep -o '[[:space:]]package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
done
assets=(); [ -d "$main/assets" ] && assets=(-A "$main/assets")

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay -I "$framework" \
  -M "$main/AndroidManifest.xml" -S "$main/res" "${res[@]}" "${assets[@]}" \
  -J "$gen" -F "$apk" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$main/AndroidManifest.xml
android_resource_apk=$apk
EOT
