#!/usr/bin/env bash
# aar.sh BASEDIR TARGETDIR -- run by maven-antrun-plugin in generate-sources, after
# maven-dependency-plugin:build-classpath wrote the AAR paths to TARGETDIR/aar/{main,test}.txt.
#  1. unzip each AAR to TARGETDIR/aar/{main,test}/NN-<artifactId>-<version>/ (NN keeps Maven's order)
#  2. unzip its classes.jar and libs/*.jar into target/classes (main) or target/test-classes (test)
#  3. aapt v1: merge the app's res with every main AAR's res (app first = highest priority), write
#     R.java for the app package, for com.cylevik.http and for every AAR package (same ids),
#     and the resource apk (binary manifest + resources.arsc + res/ + assets/) for Robolectric.
set -euo pipefail
base=$1; target=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OWN_EXTRA_PACKAGES=com.cylevik.http          # own R packages besides the manifest's package
gen=$target/generated-sources/aapt

extract() {  # extract ZIP DIR
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && "${JAVA_HOME:+$JAVA_HOME/bin/}jar" xf "$1"); fi
}

for scope in main test; do
  classes=$target/classes; [ $scope = test ] && classes=$target/test-classes
  rm -rf "$target/aar/$scope"; mkdir -p "$target/aar/$scope"
  IFS=: read -r -a aars < <(cat "$target/aar/$scope.txt"; echo)
  i=0
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    i=$((i + 1))
    dir=$target/aar/$scope/$(printf %02d $i)-$(basename "$aar" .aar)
    extract "$aar" "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$classes"; fi
    done
  done
done

# the support library is there for its classes only (ARouter calls ActivityCompat); its res would clash with androidx
rm -rf "$target"/aar/main/*-support-compat-*/res "$target"/aar/main/*-support-compat-*/R.txt

res_args=(-S "$base/src/main/res")
pkgs=$OWN_EXTRA_PACKAGES
for dir in "$target"/aar/main/*/; do
  dir=${dir%/}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then   # the library has (or sees) resources: give it its own R class
    pkgs="$pkgs:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
  fi
done

assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
rm -rf "$gen"; mkdir -p "$gen"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" \
  "${assets[@]}" \
  -J "$gen" \
  --extra-packages "$pkgs" \
  -F "$target/app-res.ap_"
echo "aapt: $(( ${#res_args[@]} / 2 )) res dirs, R packages: com.cylevik.government:$pkgs" > "$target/aar/aapt-summary.txt"
