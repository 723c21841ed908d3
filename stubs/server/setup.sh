#!/bin/sh
# Replacement server for the tests and the start: writes target/hosts and the certificate stores it and the app's JVM use.
#
# Run from anywhere: stubs/server/setup.sh [--force]
#   target/hosts       the fixed hosts -> 127.0.0.1 (JVM: -Djdk.net.hosts.file=target/hosts)
#   target/server.jks  key store (PKCS12, password changeit) with a self-signed certificate for
#                      the fixed hosts and 127.0.0.1 (server: second argument of server.ReplacementServer)
#   target/trust.jks   trust store (JKS, readable without a password): the JDK's CA certificates plus that certificate
#                      (JVM: -Djavax.net.ssl.trustStore=target/trust.jks)
set -e
ROOT=$(cd "$(dirname "$0")/../.." && pwd)
T="$ROOT/target"
PASS=changeit
HOSTS="streams.example portal.example image.tmdb.org api.themoviedb.org speedtest.example tvapp.example"
mkdir -p "$T"

{
  echo "# Replacement server hosts file (stubs/server/setup.sh): the fixed hosts the app names -> 127.0.0.1"
  echo "127.0.0.1 localhost $HOSTS"
  echo "::1 ip6-localhost"
} > "$T/hosts"

if [ "$1" = "--force" ] || [ ! -s "$T/server.jks" ] || [ ! -s "$T/trust.jks" ]; then
  rm -f "$T/server.jks" "$T/trust.jks" "$T/server.crt"
  SAN="ip:127.0.0.1"
  for h in $HOSTS; do SAN="$SAN,dns:$h"; done
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=streams.example, OU=Replacement server, O=Tests" -ext "SAN=$SAN" \
    -keystore "$T/server.jks" -storetype PKCS12 -storepass "$PASS" -keypass "$PASS" >/dev/null 2>&1
  keytool -exportcert -rfc -alias server -keystore "$T/server.jks" -storepass "$PASS" -file "$T/server.crt" >/dev/null 2>&1
  JH=$(dirname "$(dirname "$(readlink -f "$(command -v keytool)")")")
  if [ -f "$JH/lib/security/cacerts" ]; then
    keytool -importkeystore -srckeystore "$JH/lib/security/cacerts" -srcstorepass "$PASS" \
      -destkeystore "$T/trust.jks" -deststoretype JKS -deststorepass "$PASS" -noprompt >/dev/null 2>&1 || true
  fi
  keytool -importcert -noprompt -alias replacement-server -file "$T/server.crt" \
    -keystore "$T/trust.jks" -storetype JKS -storepass "$PASS" >/dev/null 2>&1
fi
echo "hosts: $T/hosts  key store: $T/server.jks  trust store: $T/trust.jks (password $PASS)"
