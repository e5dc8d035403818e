#!/usr/bin/env bash
# Packages src/main/res, assets and the manifest into target/app.apk with aapt, giving each resource
# the id that the committed R.java holds (values/public.xml and values/ids.xml are written under
# <target>/pinned-res). aapt's own R.java is not used. Also unpacks androidx.test:monitor's classes.
set -eu
cd "$(dirname "$0")/.."
mkdir -p "${1:-target}"; t=$(realpath "${1:-target}")
out=$t/pinned-res/values
rm -rf "$t/pinned-res"; mkdir -p "$out" "$t/aar"
r=src/main/java/com/lanrivo/mobile/main/R.java
res=src/main/res

# type/name -> id, from R.java
awk '/public static final class/ {type=$5} /public static final int [A-Za-z0-9_]+ = 0x/ {gsub(/;/,"",$7); print type"/"$5" "$7}' "$r" > "$t/r-ids.txt"

# type/name of each resource that res/ defines
{
  for f in "$res"/*/*; do
    dir=$(basename "$(dirname "$f")"); type=${dir%%-*}; name=$(basename "$f"); name=${name%%.*}
    [[ $type == values ]] && continue
    echo "$type/$name $name"
  done
  for f in "$res"/values*/*.xml; do
    [[ -f $f ]] || continue
    grep -oE '<(string|color|dimen|integer|bool|attr|string-array|integer-array|array|drawable) name="[^"]+"' "$f" \
      | sed -E 's/<(string-array|integer-array)/<array/; s/<([a-z]+) name="([^"]+)"/\1\/\2 \2/'
    grep -oE '<style name="[^"]+"' "$f" | sed -E 's/<style name="([^"]+)"/\1/' | awk '{n=$1; gsub(/\./,"_",n); print "style/"n" "$1}'
    grep -oE '<item type="id" name="[^"]+"' "$f" | sed -E 's/.*name="([^"]+)"/id\/\1 \1/'
  done
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$res" | sed -E 's/@\+id\/(.*)/id\/\1 \1/'
} | sort -u > "$t/res-defined.txt"

{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$res" | sed 's/@+id\///' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'
} > "$out/ids.xml"

{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  awk 'NR==FNR {id[$1]=$2; next} ($1 in id) {split($1,p,"/");
       printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", p[1], $2, id[$1]}' \
    "$t/r-ids.txt" "$t/res-defined.txt"
  echo '</resources>'
} > "$out/public.xml"

assets=()
[[ -d src/main/assets ]] && assets=(-A src/main/assets)
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S "$res" -S "$t/pinned-res" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -F "$t/app.apk"

for aar in "$t"/aar/*.aar; do
  [[ -f $aar ]] || continue
  (cd "$t/aar" && unzip -o -q -p "$(basename "$aar")" classes.jar > "$(basename "$aar" .aar)-classes.jar")
done
