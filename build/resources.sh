#!/usr/bin/env bash
# Makes the app's R class and resource apk with aapt (v1), merging the resources of the AARs that
# maven-dependency-plugin copied to target/aars, and puts the AARs' classes on the class paths.
# Usage: build/resources.sh <framework-res.apk>
set -euo pipefail
framework=$1
t=target
stamp=$t/resources.stamp
inputs=$(find src/main/res src/main/AndroidManifest.xml src/main/assets $t/aars build/resources.sh \
  -newer $stamp 2>/dev/null | head -1 || true)
if [ -f $stamp ] && [ -z "$inputs" ] && [ -d $t/classes/androidx ]; then exit 0; fi

# 1. unzip each AAR; its classes go into target/classes (test AARs into target/test-classes)
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r $t/res-ids/values
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in $t/aars/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar/$scope/$(basename "$aar" .aar)
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
  done
done

# 2. rewrite the aapt2-only syntax of the AARs' res so that aapt v1 reads it
lib_res=()
for d in $t/aar/main/*/; do
  [ -d "$d/res" ] || continue
  find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"( */)?>#<item type="id" name="\1"/>#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
  lib_res+=(-S "$d/res")
done
# every id of every AAR (and the app's @id/ references) declared up front, for forward references
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  { cat $t/aar/main/*/R.txt 2>/dev/null | awk '$2 == "id" {print $3}'
    grep -rhoE '@\+?id/[A-Za-z0-9_]+' src/main/res 2>/dev/null | sed 's#@+\?id/##'; } | sort -u |
    awk '{print "<item type=\"id\" name=\"" $1 "\"/>"}'
  echo '</resources>'
} > $t/res-ids/values/ids.xml

# 3. aapt: the app's res first, then the libraries', then the ids
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${lib_res[@]}" -S $t/res-ids "${assets[@]}" \
  -m -J $t/generated-sources/r --output-text-symbols $t -F $t/program.ap_

# 4. one R class per library package: its own symbols with the app's final values
for d in $t/aar/main/*/; do
  [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != ca.jalsaro.delist ] || continue
  dir=$t/generated-sources/r/${pkg//.//}
  [ -f "$dir/R.java" ] && continue
  mkdir -p "$dir"
  awk -v pkg="$pkg" '
    NR == FNR { key = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key] = v; next }
    { key = $2 " " $3; if (!(key in val)) next; byType[$2] = byType[$2] "    public static final " $1 " " $3 " = " val[key] ";\n" }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (tp in byType) print "  public static final class " tp " {\n" byType[tp] "  }"
      print "}"
    }' $t/R.txt "$d/R.txt" | sed -E 's/= \{ *([^}]*)\};/= { \1 };/' > "$dir/R.java"
done
touch $stamp
