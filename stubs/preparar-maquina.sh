#!/usr/bin/env bash
# Prepara a máquina para os stand-ins (rodar como root; pode rodar de novo): Chromium e ChromeDriver do Debian, e o
# site simulado do Pão de Açúcar: a chave de www.paodeacucar.com, confiada pelo Chromium, e o nome apontado para esta máquina.
set -euo pipefail
apt-get update -qq
DEBIAN_FRONTEND=noninteractive apt-get install -y -qq chromium chromium-driver libnss3-tools >/dev/null
chave="$HOME/.pki/paodeacucar.p12"
nssdb="sql:$HOME/.pki/nssdb"
mkdir -p "$HOME/.pki/nssdb"
if [ ! -f "$chave" ]; then
    keytool -genkeypair -alias paodeacucar -keyalg RSA -keysize 2048 -validity 3650 -dname CN=www.paodeacucar.com \
        -ext SAN=dns:www.paodeacucar.com -storetype PKCS12 -keystore "$chave" -storepass coletor -keypass coletor
fi
[ -f "$HOME/.pki/nssdb/cert9.db" ] || certutil -d "$nssdb" -N --empty-password
keytool -exportcert -rfc -alias paodeacucar -keystore "$chave" -storepass coletor | certutil -d "$nssdb" -A -t "P,," -n paodeacucar
grep -q ' www.paodeacucar.com' /etc/hosts || echo '127.0.0.1 www.paodeacucar.com' >> /etc/hosts
