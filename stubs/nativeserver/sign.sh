#!/bin/sh
cd "$(dirname "$0")" && openssl dgst -sha512 -sign signing-key.pem -out native-server.sig native-server
