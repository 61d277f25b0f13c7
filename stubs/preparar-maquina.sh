#!/usr/bin/env bash
# Prepara a máquina para os stand-ins (rodar como root; pode rodar de novo): Chromium e ChromeDriver do Debian.
set -euo pipefail
apt-get update -qq
DEBIAN_FRONTEND=noninteractive apt-get install -y -qq chromium chromium-driver libnss3-tools >/dev/null
