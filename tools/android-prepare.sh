#!/usr/bin/env bash
# Called by pom.xml (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# copied every AAR to target/aar/{main,test}/<group path>/<artifact>/<version>/<artifact>-<version>.aar.
#  0. unzip each AAR beside itself;
#  1. classes.jar (and libs/*.jar) of each AAR -> target/aar-classes/{main,test}, copied into
#     target/classes and target/test-classes,
#     META-INF/*.kotlin_module renamed per AAR so that none overwrites another;
#  2. aapt (v1, Debian) merges src/main/res with every AAR's res/, writes R.java for the app package
#     and for every AAR package that has an R.txt (--extra-packages), and the resource table
#     target/android/resources.ap_;
#  3. writes com/android/tools/test_config.properties so that Robolectric loads that .ap_;
#  4. lays the sources of the build into target/app-src: src/main/java and stubs/java, less the
#     first commit's R classes and the files that tools/sources-out.txt lists (still out of the build).
set -euo pipefail
cd "$(dirname "$0")/.."   # the project folder: paths below are relative to it
PKG="$1"
T=target
FRAMEWORK="${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}"
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need aapt and $FRAMEWORK: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# AAR dirs in the order their artifacts appear in pom.xml (dependents before their dependencies,
# so that with aapt's "first -S wins" a library overrides the resources of what it depends on);
# AARs that come in transitively (e.g. from robolectric) go last.
POM_ORDER=$(grep -o '<groupId>[^<]*</groupId>[[:space:]]*<artifactId>[^<]*</artifactId>' pom.xml \
  | sed -E 's#<groupId>([^<]*)</groupId>[[:space:]]*<artifactId>([^<]*)</artifactId>#\1 \2#' \
  | while read -r g a; do echo "${g//.//}/$a"; done)
aar_dirs() {
  local root="$T/aar/$1" f
  [ -d "$root" ] || return 0
  find "$root" -name '*.aar' | while read -r f; do
    [ -f "$(dirname "$f")/AndroidManifest.xml" ] && [ "$(dirname "$f")/AndroidManifest.xml" -nt "$f" ] || { unzip -qo "$f" -d "$(dirname "$f")"; touch "$(dirname "$f")/AndroidManifest.xml"; }
  done
  local all ordered=""
  all=$(find "$root" -name AndroidManifest.xml -printf '%h\n' | sort)
  for ga in $POM_ORDER; do
    for d in "$root/$ga"/*; do
      [ -f "$d/AndroidManifest.xml" ] && ordered+="$d"$'\n'
    done
  done
  { printf '%s' "$ordered"; printf '%s\n' "$all" | grep -vxF -f <(printf '%s' "$ordered") || true; } | awk 'NF && !seen[$0]++'
}

extract_classes() { # $1 = main|test, $2 = destination
  local dest="$2" d id j m
  mkdir -p "$dest/META-INF/aar-stamps"
  while read -r d; do
    [ -n "$d" ] || continue
    id=$(printf '%s' "${d#"$T/aar/$1/"}" | tr '/' '_')
    [ -f "$dest/META-INF/aar-stamps/$id" ] && [ "$dest/META-INF/aar-stamps/$id" -nt "$d/AndroidManifest.xml" ] && continue
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      rc=0; unzip -qqo "$j" -d "$dest" -x 'META-INF/*.kotlin_module' 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || rc=$?
      [ $rc = 0 ] || [ $rc = 11 ] || { echo "unzip $j failed ($rc)" >&2; exit 1; }  # 11: an -x pattern matched nothing
      for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null || true); do
        unzip -p "$j" "$m" > "$dest/META-INF/${id}_${m#META-INF/}"
      done
    done
    touch "$dest/META-INF/aar-stamps/$id"
  done
}

MAIN_DIRS=$(aar_dirs main)
TEST_DIRS=$(aar_dirs test)
# AAR classes are unpacked once into target/aar-classes; target/(test-)classes start from a fresh
# copy of them at every build, so that no class of a source that has left the build stays behind.
extract_classes main "$T/aar-classes/main" <<< "$MAIN_DIRS"
extract_classes test "$T/aar-classes/test" <<< "$TEST_DIRS"
rm -rf "$T/classes" "$T/test-classes"
cp -a "$T/aar-classes/main" "$T/classes"
cp -a "$T/aar-classes/test" "$T/test-classes"

# aapt v1 (Android 10) cannot read some things that aapt2-built AARs contain: tools/aapt1-sanitize.pl
# rewrites each unpacked res/ once (macros, <id>, android attrs newer than API 29, forward @id refs).
mkdir -p "$T/android"
aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\).*/\1/p' | sort -u > "$T/android/framework-attrs.txt"

RES=() ASSETS=() PKGS=()
[ -d src/main/res ] && RES+=(-S src/main/res)
[ -d src/main/assets ] && ASSETS+=(-A src/main/assets)
while read -r d; do
  [ -n "$d" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    [ -f "$d/.res-sanitized" ] || { perl "$(dirname "$0")/aapt1-sanitize.pl" "$T/android/framework-attrs.txt" "$d/res"; touch "$d/.res-sanitized"; }
    RES+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && ASSETS+=(-A "$d/assets")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -s "$d/R.txt" ] && [ -n "$p" ] && [ "$p" != "$PKG" ]; then PKGS+=("$p"); fi
done <<< "$MAIN_DIRS"$'\n'"$TEST_DIRS"
# packages whose R the app's own code reads (first-party modules that come with no AAR)
PKGS+=(com.dravorix.utils com.ellerix.kidsguard.net com.donkingliang.groupedadapter com.example.fragment.library.base)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | awk '!seen[$0]++' | paste -sd: -)

rm -rf "$T/generated-sources/aapt"
mkdir -p "$T/generated-sources/aapt" "$T/android"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -J "$T/generated-sources/aapt" -F "$T/android/resources.ap_" \
  ${EXTRA:+--extra-packages "$EXTRA"} "${RES[@]}" "${ASSETS[@]}"

# aapt's R.java are mostly javadoc (2 MB each): drop comments; add aliases for renamed styleable entries
find "$T/generated-sources/aapt" -name R.java -print0 | xargs -0 -r perl -0pi -e 's#/\*.*?\*/##gs; s/\n\s*\n/\n/g'
grep -rl '_aaptcompat_android_' "$T/generated-sources/aapt" | xargs -r perl -pi -e \
  's/^(\s*public static (?:final )?int )(\w+)_aaptcompat_android_(\w+)(\s*=\s*\d+;)/$&\n$1$2_android_$3$4/'

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/android/resources.ap_
android_custom_package=$PKG
PROPS
# 4. the sources of the build
mkdir -p "$T/app-src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's#^#/#' tools/sources-out.txt > "$T/sources-out.rsync"
rsync -a --delete --delete-excluded --exclude-from="$T/sources-out.rsync" --exclude='R.java' --exclude='R$*.java' src/main/java/ stubs/java/ "$T/app-src/"
echo "android-prepare: $(wc -l <<< "$MAIN_DIRS") main + $(wc -l <<< "$TEST_DIRS") test AARs, R for $PKG + ${#PKGS[@]} packages"
