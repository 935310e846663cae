#!/bin/bash
# Loads the catalogue seed data into the local Parse Server (run start.sh first).
# Idempotent: old rows and their files are deleted before loading.
set -e
URL=http://127.0.0.1:1337/parse
H=(-H "X-Parse-Application-Id: YOUR_PARSE_APPLICATION_ID" -H "X-Parse-Master-Key: glowood-master-key")
api() { curl -fsS "${H[@]}" -H "Content-Type: application/json" -X "$1" "$URL/$2" ${3:+-d "$3"}; }
CLASSES="InteriorCategoryIndex ExteriorCategoryIndex Natural_Veneer_Art Metal_Wall_Decor WPC_Wave_Board_6mm Natural_Siding Lap_Siding Fence"

# 1. Delete old files and rows (classes that do not exist yet are skipped, files already gone too).
for c in $CLASSES; do
  rows=$(curl -sS "${H[@]}" "$URL/classes/$c?limit=1000") || continue
  for f in $(echo "$rows" | python3 -c 'import json,sys
for r in json.load(sys.stdin).get("results", []):
  for v in r.values():
    if isinstance(v, dict) and v.get("__type") == "File": print(v["name"])'); do
    api DELETE "files/$f" >/dev/null 2>&1 || true  # the file may be gone already
  done
  echo "$rows" | grep -q '"results"' && api DELETE "purge/$c" >/dev/null
done

# 2. Upload solid-colour PNGs: png NAME WIDTH HEIGHT RRGGBB -> prints the stored file name.
png() {
  python3 - "$2" "$3" "$4" <<'PY' | curl -fsS "${H[@]}" -H "Content-Type: image/png" --data-binary @- "$URL/files/$1.png" |
import struct, sys, zlib
w, h, rgb = int(sys.argv[1]), int(sys.argv[2]), bytes.fromhex(sys.argv[3])
chunk = lambda t, d: struct.pack(">I", len(d)) + t + d + struct.pack(">I", zlib.crc32(t + d))
raw = (b"\0" + rgb * w) * h
sys.stdout.buffer.write(b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", w, h, 8, 2, 0, 0, 0))
  + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))
PY
    python3 -c 'import json,sys; print(json.load(sys.stdin)["name"])'
}
file() { echo "{\"__type\":\"File\",\"name\":\"$(png "$@")\"}"; }

# 3. Category indexes (inserted out of Sr_no order).
idx() { api POST "classes/$1" "{\"Sr_no\":$2,\"CatergoryName\":\"$3\",\"TableName\":\"$4\"${5:+,$5}}" >/dev/null; }
idx InteriorCategoryIndex 2 "Metal Wall Decor" Metal_Wall_Decor
idx InteriorCategoryIndex 1 "Natural Veneer Art" Natural_Veneer_Art \
  "\"Features\":$(file nva_features 120 90 f4a460),\"TechSpec\":$(file nva_techspec 90 120 4682b4),\"Info\":\"Natural Veneer Art: real wood veneer panels for interior walls.\""
idx InteriorCategoryIndex 3 "WPC Wave Board 6mm" WPC_Wave_Board_6mm
idx ExteriorCategoryIndex 2 "Lap Siding" Lap_Siding
idx ExteriorCategoryIndex 1 "Natural Siding" Natural_Siding
idx ExteriorCategoryIndex 3 "Fence" Fence

# 4. Design rows: row CLASS NAME POSITION WIDTH HEIGHT RRGGBB.
row() { api POST "classes/$1" "{\"Name\":\"$2\",\"position\":$3,\"wallpapers\":$(file "$2" "$4" "$5" "$6")}" >/dev/null; }
row Natural_Veneer_Art NVA-102 2 90 120 228b22
row Natural_Veneer_Art NVA-101 1 120 90 b22222
row Natural_Veneer_Art NVA-103 3 120 90 1e90ff
row Metal_Wall_Decor MWD-201 1 120 90 808080
row Metal_Wall_Decor MWD-202 2 90 120 daa520
row Natural_Siding NS-301 1 120 90 8b4513
row Natural_Siding NS-302 2 90 120 9acd32
row Lap_Siding LS-401 1 120 90 800080
row Fence FN-501 1 90 120 ff8c00
# The empty category: a class with the columns but no rows (a missing class gives "Permission denied").
curl -sS "${H[@]}" "$URL/schemas/WPC_Wave_Board_6mm" | grep -q '"className"' || api POST schemas/WPC_Wave_Board_6mm \
  '{"fields":{"Name":{"type":"String"},"position":{"type":"Number"},"wallpapers":{"type":"File"}}}' >/dev/null

for c in $CLASSES; do
  echo "$c: $(curl -fsS "${H[@]}" "$URL/classes/$c?limit=1000" | python3 -c 'import json,sys; print(len(json.load(sys.stdin)["results"]))') rows"
done
