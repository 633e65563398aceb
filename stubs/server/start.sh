#!/usr/bin/env bash
# Stand-in for the real service: starts the local stub server (a small working replacement of
# the streaming API, chat socket and static hosts) on https://127.0.0.1:443.
#
#   bash stubs/server/start.sh                      # foreground
#   bash stubs/server/start.sh > /tmp/stub.log 2>&1 &   # background; wait for "stub server ready"
#
# Installs node_modules if missing, makes a local CA + server certificate (SANs: every name in
# stubs/hosts) and a PKCS12 truststore (password "changeit") in stubs/server/run/ if missing or
# out of date, then runs node in the foreground. Nothing made here is committed.
set -euo pipefail

DIR="$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)"
RUN="$DIR/run"
HOSTS="$DIR/../hosts"
cd "$DIR"

if [ ! -f node_modules/express/package.json ] || [ ! -f node_modules/socket.io/package.json ]; then
  echo "stub server: installing node modules"
  npm ci --no-audit --no-fund || npm install --no-audit --no-fund
fi

mkdir -p "$RUN"
NAMES="$(awk '$1 == "127.0.0.1" { for (i = 2; i <= NF; i++) print $i }' "$HOSTS" | sort -u)"
if [ ! -f "$RUN/truststore.p12" ] || [ ! -f "$RUN/cert.pem" ] || [ ! -f "$RUN/key.pem" ] \
   || [ "$(cat "$RUN/names.txt" 2>/dev/null)" != "$NAMES" ]; then
  echo "stub server: making certificate for: $(echo $NAMES)"
  rm -f "$RUN"/*.pem "$RUN"/*.key "$RUN"/*.srl "$RUN"/*.csr "$RUN"/*.cnf "$RUN/truststore.p12"
  SAN="$(echo "$NAMES" | sed 's/^/DNS:/' | paste -sd, -),IP:127.0.0.1"
  openssl req -x509 -newkey rsa:2048 -nodes -sha256 -days 3650 -subj "/CN=Stub server local CA" \
    -addext "basicConstraints=critical,CA:TRUE" -addext "keyUsage=critical,keyCertSign,cRLSign" \
    -keyout "$RUN/ca.key" -out "$RUN/ca.pem" 2>/dev/null
  openssl req -newkey rsa:2048 -nodes -sha256 -subj "/CN=streaming.example" \
    -keyout "$RUN/key.pem" -out "$RUN/server.csr" 2>/dev/null
  printf 'subjectAltName=%s\nbasicConstraints=CA:FALSE\nkeyUsage=critical,digitalSignature,keyEncipherment\nextendedKeyUsage=serverAuth\n' "$SAN" > "$RUN/server.cnf"
  openssl x509 -req -sha256 -days 825 -in "$RUN/server.csr" -CA "$RUN/ca.pem" -CAkey "$RUN/ca.key" \
    -CAcreateserial -extfile "$RUN/server.cnf" -out "$RUN/cert.pem" 2>/dev/null
  if command -v keytool >/dev/null 2>&1; then
    keytool -importcert -noprompt -alias stub-server-ca -file "$RUN/ca.pem" -keystore "$RUN/truststore.p12" \
      -storetype PKCS12 -storepass changeit >/dev/null
  else
    openssl pkcs12 -export -nokeys -in "$RUN/ca.pem" -jdktrust anyExtendedKeyUsage \
      -out "$RUN/truststore.p12" -passout pass:changeit
  fi
  echo "$NAMES" > "$RUN/names.txt"
fi

exec node server.js
